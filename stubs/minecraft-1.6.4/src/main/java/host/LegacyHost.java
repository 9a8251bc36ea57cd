// Host example that runs a Minecraft 1.6.4 + Forge 9.10 mod in a console.
package host;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import buildcraft.api.gates.IOverrideDefaultTriggers;
import buildcraft.api.gates.ITrigger;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLInterModComms;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaRegistrar;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatMessageComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidHandler;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class LegacyHost
{
	public final File runDir;
	public final boolean client;
	public final ServerCommandManager commands = new ServerCommandManager();
	public World world;
	public EntityPlayerMP player;
	private final StringBuilder out = new StringBuilder();
	private final ICommandSender console = new ICommandSender()
	{
		@Override
		public void func_70006_a(ChatMessageComponent message)
		{
			print(message.toString());
		}

		@Override
		public String func_70005_c_()
		{
			return "Server";
		}
	};
	private final Map<String, Boolean> wailaConfig = new HashMap<String, Boolean>();
	private final Map<Integer, List<IWailaDataProvider>> wailaBody = new HashMap<Integer, List<IWailaDataProvider>>();

	public LegacyHost(File runDir, boolean client)
	{
		this.runDir = runDir;
		this.client = client;
	}

	public static void main(String[] args) throws Exception
	{
		List<String> options = Arrays.asList(args);
		LegacyHost host = new LegacyHost(new File(options.stream().filter(a -> !a.equals("client")).findFirst().orElse("run/legacy")), options.contains("client"));
		host.boot();
		System.out.print(host.run("help"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");)
		{
			System.out.print(host.run(line));
		}
		System.out.print(host.run("save"));
	}

	public void boot() throws Exception
	{
		Minecraft.func_71410_x().singleplayer = client;
		File configDir = new File(runDir, "config");
		configDir.mkdirs();
		List<Object> mods = new ArrayList<Object>();
		for (Class<?> type : findMods())
		{
			Object mod = type.getDeclaredConstructor().newInstance();
			for (Field field : type.getDeclaredFields())
			{
				field.setAccessible(true);
				// Every field marked Mod.Instance gets this mod's own object, and the annotation's
				// value is ignored; FML uses that value to inject another mod's instance.
				if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
				SidedProxy proxy = field.getAnnotation(SidedProxy.class);
				if (proxy != null) field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
			}
			mods.add(mod);
			System.out.println("Loaded mod " + type.getAnnotation(Mod.class).modid());
		}
		for (Object mod : mods)
		{
			fire(mod, new FMLPreInitializationEvent(configDir, mod.getClass().getAnnotation(Mod.class).modid()));
		}
		for (Object mod : mods) fire(mod, new FMLInitializationEvent());
		for (Object mod : mods) fire(mod, new FMLPostInitializationEvent());
		// FML would hand these messages to Waila; here the host runs each register callback
		// itself, after postInit. The value is split at its last dot into a class and a static
		// method, so "a.b.C.register" calls C.register with the host's registrar. Messages with
		// any other key are skipped.
		for (FMLInterModComms.IMCMessage message : FMLInterModComms.fetchRuntimeMessages("Waila"))
		{
			String target = message.getStringValue();
			if (!message.key.equals("register")) continue;
			int dot = target.lastIndexOf('.');
			Class.forName(target.substring(0, dot)).getMethod(target.substring(dot + 1), IWailaRegistrar.class).invoke(null, wailaRegistrar());
		}
		loadWorld();
		for (Object mod : mods) fire(mod, new FMLServerStartingEvent(commands));
	}

	private void fire(Object mod, Object event) throws Exception
	{
		for (Method method : mod.getClass().getDeclaredMethods())
		{
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
		}
	}

	private List<Class<?>> findMods() throws Exception
	{
		List<Class<?>> found = new ArrayList<Class<?>>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// Only the directory roots of the class path are scanned. Jars and a mods folder, which
		// FML also searches, are passed over.
		for (URL root : Collections.list(loader.getResources("")))
		{
			if (!root.getProtocol().equals("file")) continue;
			Path base = Paths.get(root.toURI());
			try (Stream<Path> files = Files.walk(base))
			{
				for (Path file : (Iterable<Path>)files.filter(f -> f.toString().endsWith(".class"))::iterator)
				{
					String name = base.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
					Class<?> type = Class.forName(name, false, loader);
					if (type.isAnnotationPresent(Mod.class) && !found.contains(type)) found.add(type);
				}
			}
		}
		return found;
	}

	private IWailaRegistrar wailaRegistrar()
	{
		return new IWailaRegistrar()
		{
			@Override
			public void addConfigRemote(String modName, String key, String description)
			{
				wailaConfig.putIfAbsent(key, true);
			}

			@Override
			public void registerBodyProvider(IWailaDataProvider provider, int blockID)
			{
				wailaBody.computeIfAbsent(blockID, id -> new ArrayList<IWailaDataProvider>()).add(provider);
			}
		};
	}

	private File saveDir()
	{
		return client ? new File(runDir, "saves" + File.separator + "world") : new File(runDir, "world");
	}

	private void loadWorld() throws Exception
	{
		world = new World("world", 0, false);
		player = new EntityPlayerMP(world, "Player");
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		// Worlds here keep only tile entities, in one compressed tiles.dat, not in Minecraft's
		// region files. Each entry also carries its block id under "block", so loading can set the
		// block before adding the tile.
		File file = new File(saveDir(), "tiles.dat");
		if (!file.exists()) return;
		NBTTagCompound tiles;
		try (FileInputStream in = new FileInputStream(file))
		{
			tiles = CompressedStreamTools.func_74796_a(in);
		}
		for (Object entry : tiles.func_74758_c())
		{
			NBTTagCompound tag = (NBTTagCompound)entry;
			TileEntity tile = TileEntity.func_70317_c(tag);
			if (tile == null) continue;
			world.func_94575_c(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n, tag.func_74762_e("block"));
			world.func_72837_a(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n, tile);
		}
	}

	private void saveWorld() throws Exception
	{
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
		NBTTagCompound tiles = new NBTTagCompound();
		for (Map.Entry<String, TileEntity> entry : world.loadedTiles.entrySet())
		{
			NBTTagCompound tag = new NBTTagCompound(entry.getKey());
			TileEntity tile = entry.getValue();
			tile.func_70310_b(tag);
			tag.func_74768_a("block", world.func_72798_a(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n));
			tiles.func_74766_a(entry.getKey(), tag);
		}
		saveDir().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(new File(saveDir(), "tiles.dat")))
		{
			CompressedStreamTools.func_74799_a(tiles, stream);
		}
	}

	private void print(String line)
	{
		out.append(line).append('\n');
	}

	public String run(String line)
	{
		out.setLength(0);
		String[] w = line.trim().split(" +");
		try
		{
			command(line.trim(), w);
		}
		catch (Exception e)
		{
			print("error: " + e);
		}
		return out.toString();
	}

	private void command(String line, String[] w) throws Exception
	{
		switch (w[0])
		{
			case "help":
				print("Commands: give <name> [count] [key=value..] | place x y z | use x y z | break x y z | fill x y z <face> <fluid> <mB> | drain x y z <face> <mB>");
				print("  tank x y z <face> | gates x y z | waila x y z | waila on|off | aspects <name> | craft <row> <row> <row> (names by ',', - for empty)");
				print("  sync x y z | creative on|off | /<command> (as the player) | console /<command> | tab /<command> <start> | save | reload | quit");
				print("Faces: DOWN UP NORTH SOUTH WEST EAST; fluids: " + FluidRegistry.getRegisteredFluids().keySet());
				break;
			case "give":
				ItemStack stack = stack(w[1]);
				if (w.length > 2 && w[2].matches("\\d+")) stack.field_77994_a = i(w[2]);
				for (String pair : w)
				{
					if (!pair.contains("=")) continue;
					if (stack.field_77990_d == null) stack.field_77990_d = new NBTTagCompound("tag");
					stack.field_77990_d.func_74778_a(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				}
				player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = stack;
				print("Holding " + stack.field_77994_a + " " + w[1]);
				break;
			case "place":
				ItemStack held = player.func_71045_bC();
				if (held == null || !(held.func_77973_b() instanceof ItemBlock))
				{
					print("Hold a block first");
					break;
				}
				int id = ((ItemBlock)held.func_77973_b()).field_77885_a;
				world.func_94575_c(i(w[1]), i(w[2]), i(w[3]), id);
				Block.field_71973_m[id].func_71860_a(world, i(w[1]), i(w[2]), i(w[3]), player, held);
				// Sets the block and calls the placement hook directly, without ItemBlock's own
				// placement checks. In creative mode the held stack is not reduced.
				if (!player.field_71075_bZ.field_75098_d) held.field_77994_a--;
				print("Placed " + Block.field_71973_m[id].func_71917_a() + " at " + w[1] + "," + w[2] + "," + w[3]);
				break;
			case "use":
				Block block = Block.field_71973_m[world.func_72798_a(i(w[1]), i(w[2]), i(w[3]))];
				// Always clicks side 1 with hit offsets 0.5, 1, 0.5, whatever face a real click
				// would have.
				print(block != null && block.func_71903_a(world, i(w[1]), i(w[2]), i(w[3]), player, 1, 0.5F, 1F, 0.5F) ? "Used" : "Nothing happens");
				break;
			case "break":
				world.func_94575_c(i(w[1]), i(w[2]), i(w[3]), 0);
				print("Broken");
				break;
			case "fill":
				print("Filled " + handler(w).fill(ForgeDirection.valueOf(w[4]), new FluidStack(FluidRegistry.getFluid(w[5]), i(w[6])), true) + " mB");
				break;
			case "drain":
				FluidStack drained = handler(w).drain(ForgeDirection.valueOf(w[4]), i(w[5]), true);
				print("Drained " + (drained == null ? "nothing" : drained.amount + " mB of " + drained.getFluid().getName()));
				break;
			case "tank":
				FluidTankInfo[] info = handler(w).getTankInfo(ForgeDirection.valueOf(w[4]));
				if (info == null) print("No tank on that face");
				else for (FluidTankInfo tank : info) print((tank.fluid == null ? "empty" : tank.fluid.amount + " mB of " + tank.fluid.getFluid().getName()) + " / " + tank.capacity + " mB");
				break;
			case "gates":
				TileEntity gateTile = tile(w);
				if (!(gateTile instanceof IOverrideDefaultTriggers)) print("No gate triggers");
				else for (Object trigger : ((IOverrideDefaultTriggers)gateTile).getTriggers())
				{
					ITrigger t = (ITrigger)trigger;
					print(t.getUniqueTag() + " \"" + t.getDescription() + "\": " + t.isTriggerActive(ForgeDirection.UP, gateTile, null));
				}
				break;
			case "waila":
				if (w.length == 2)
				{
					for (String key : wailaConfig.keySet()) wailaConfig.put(key, w[1].equals("on"));
					print("Waila " + wailaConfig);
					break;
				}
				for (String tip : waila(tile(w))) print(tip);
				break;
			case "aspects":
				Item named = stack(w[1]).func_77973_b();
				int objectId = named instanceof ItemBlock ? ((ItemBlock)named).field_77885_a : named.field_77779_bT;
				AspectList aspects = ThaumcraftApi.getObjectTags(objectId, -1);
				if (aspects == null) print("No aspects");
				else for (Map.Entry<Aspect, Integer> aspect : aspects.aspects.entrySet()) print(aspect.getKey().getTag() + " " + aspect.getValue());
				break;
			case "craft":
				ItemStack[] grid = new ItemStack[9];
				for (int row = 0; row < 3 && row + 1 < w.length; row++)
				{
					String[] names = w[row + 1].split(",");
					for (int col = 0; col < 3 && col < names.length; col++)
					{
						if (!names[col].equals("-")) grid[row * 3 + col] = stack(names[col]);
					}
				}
				ItemStack result = CraftingManager.func_77594_a().findMatchingRecipe(grid);
				print(result == null ? "No recipe" : "Crafted " + result.field_77994_a + " " + name(result.func_77973_b()));
				break;
			case "sync":
				print(sync(tile(w)));
				break;
			case "creative":
				player.field_71075_bZ.field_75098_d = w[1].equals("on");
				print("Creative " + player.field_71075_bZ.field_75098_d);
				break;
			case "console":
				commands.func_71556_a(console, line.substring("console".length()).trim());
				break;
			case "tab":
				ICommand command = commands.func_71555_a().get(w[1].substring(1));
				List<?> options = command == null ? null : command.func_71516_a(player, Arrays.copyOfRange(w, 2, w.length));
				print("Completions: " + options);
				break;
			case "save":
				saveWorld();
				print("Saved");
				break;
			case "reload":
				saveWorld();
				loadWorld();
				print("Reloaded the world");
				break;
			default:
				if (line.startsWith("/")) commands.func_71556_a(player, line);
				else print("Unknown: " + line + " (try help)");
		}
	}

	public List<String> waila(TileEntity tile)
	{
		NBTTagCompound data = new NBTTagCompound();
		tile.func_70310_b(data);
		Block block = Block.field_71973_m[world.func_72798_a(tile.field_70329_l, tile.field_70330_m, tile.field_70327_n)];
		IWailaDataAccessor accessor = new IWailaDataAccessor()
		{
			@Override
			public Block getBlock()
			{
				return block;
			}

			@Override
			public TileEntity getTileEntity()
			{
				return tile;
			}

			@Override
			public NBTTagCompound getNBTData()
			{
				return data;
			}
		};
		IWailaConfigHandler config = key -> wailaConfig.getOrDefault(key, false);
		List<String> tip = new ArrayList<String>();
		for (IWailaDataProvider provider : wailaBody.getOrDefault(block.field_71990_ca, Collections.<IWailaDataProvider>emptyList()))
		{
			// Passes null where Waila passes the looked-at item stack. Each provider gets the
			// running tip list and returns the list the next provider receives.
			tip = provider.getWailaBody(null, tip, accessor, config);
		}
		return tip;
	}

	public String sync(TileEntity tile) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Copies a server-to-client update without a network. It writes the description packet to
		// bytes and reads it into a new packet. That packet is then applied to a fresh tile in a
		// world flagged as remote.
		Packet132TileEntityData packet = (Packet132TileEntityData)tile.func_70319_e();
		packet.func_73273_a(new DataOutputStream(bytes));
		Packet132TileEntityData received = new Packet132TileEntityData();
		received.func_73267_a(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		World clientWorld = new World("world", 0, true);
		TileEntity copy = tile.getClass().getDeclaredConstructor().newInstance();
		clientWorld.func_72837_a(received.field_73334_a, received.field_73332_b, received.field_73333_c, copy);
		copy.onDataPacket(null, received);
		NBTTagCompound seen = new NBTTagCompound();
		copy.func_70310_b(seen);
		return "Client copy: code " + seen.func_74779_i("code") + ", owner " + seen.func_74779_i("owner") + ", redrawn " + clientWorld.renderUpdates;
	}

	private TileEntity tile(String[] w)
	{
		TileEntity tile = world.func_72796_p(i(w[1]), i(w[2]), i(w[3]));
		if (tile == null) throw new IllegalArgumentException("no tile at " + w[1] + "," + w[2] + "," + w[3]);
		return tile;
	}

	private IFluidHandler handler(String[] w)
	{
		return (IFluidHandler)tile(w);
	}

	public static ItemStack stack(String name)
	{
		for (Item item : Item.field_77698_e)
		{
			if (item != null && name(item).equals(name)) return new ItemStack(item);
		}
		for (Block block : Block.field_71973_m)
		{
			if (block != null && block.func_71917_a().equals("tile." + name)) return new ItemStack(block);
		}
		throw new IllegalArgumentException("no item " + name);
	}

	private static String name(Item item)
	{
		String name = item instanceof ItemBlock ? Block.field_71973_m[((ItemBlock)item).field_77885_a].func_71917_a() : item.func_77658_a();
		return name.substring(name.indexOf('.') + 1);
	}

	private static int i(String number)
	{
		return Integer.parseInt(number);
	}
}
