// Console host example for a Minecraft 1.21.1 + NeoForge 21.1 mod.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.serialization.JsonOps;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import mcjty.theoneprobe.api.IElement;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;
import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

public class ModHost
{
	public final Path runDir;
	public final Map<String, ModContainer> mods = new LinkedHashMap<>();
	public final BlockColors blockColors = new BlockColors();
	public final ItemColors itemColors = new ItemColors();
	public final IWailaCommonRegistration jade = new IWailaCommonRegistration();
	public final IWailaClientRegistration jadeClient = new IWailaClientRegistration();
	public final ITheOneProbe top = new ITheOneProbe();
	public MinecraftServer server;
	public ServerPlayer player;

	public ModHost(Path runDir)
	{
		this.runDir = runDir;
	}

	public static void main(String[] args) throws Exception
	{
		ModHost host = new ModHost(Paths.get(args.length > 0 ? args[0] : "run/mod"));
		host.boot();
		host.run("help");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) host.run(line);
		host.server.stopServer();
	}

	@SuppressWarnings("unchecked")
	public void boot() throws Exception
	{
		Bootstrap.bootStrap();
		// The game takes the dist from how it was launched; fixing it to CLIENT lets client-only
		// code run beside this host's server.
		FMLEnvironment.dist = Dist.CLIENT;
		new ModContainer("theoneprobe", BusBuilder.builder().build());
		for (Class<?> type : classes(Mod.class))
		{
			Mod mod = type.getAnnotation(Mod.class);
			if (!Arrays.asList(mod.dist()).contains(FMLEnvironment.dist)) continue;
			ModContainer container = mods.computeIfAbsent(mod.value(), id -> new ModContainer(id, BusBuilder.builder().build()));
			Constructor<?> constructor = type.getConstructors()[0];
			// Parameters are filled by type: IEventBus and ModContainer as in FML, and every other
			// type gets the Dist value, which FML passes only to a parameter of type Dist.
			Object[] args = Arrays.stream(constructor.getParameterTypes()).map(p -> p == IEventBus.class ? container.getEventBus() : p == ModContainer.class ? container : FMLEnvironment.dist).toArray();
			constructor.newInstance(args);
			System.out.println("Loaded " + type.getName() + " of mod " + mod.value());
		}
		for (Class<?> type : classes(Mod.EventBusSubscriber.class))
		{
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (!Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
			(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? mods.get(subscriber.modid()).getEventBus() : NeoForge.EVENT_BUS).register(type);
		}
		Path configDir = runDir.resolve("config");
		Files.createDirectories(configDir);
		// Only COMMON and CLIENT configs are read here; the game also loads SERVER configs from
		// the world's serverconfig folder when a world starts, and this host never does.
		ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configDir);
		ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, configDir);
		for (net.minecraft.core.Registry<?> registry : BuiltInRegistries.REGISTRY) post(new RegisterEvent(registry));
		RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
		capabilities.registerVanillaProviders();
		post(capabilities);
		post(new RegisterPayloadHandlersEvent());
		post(new FMLClientSetupEvent());
		post(new RegisterColorHandlersEvent.Block(blockColors));
		post(new RegisterColorHandlersEvent.Item(itemColors));
		post(new InterModEnqueueEvent());
		// The host stands in for The One Probe: each message sent to it is treated as a function
		// and applied at once to this host's top registry, rather than delivered later through
		// InterModProcessEvent as FML does.
		InterModComms.getMessages("theoneprobe").forEach(message -> ((java.util.function.Function<ITheOneProbe, Void>) message.messageSupplier().get()).apply(top));
		for (Class<?> type : classes(WailaPlugin.class))
		{
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			IWailaPlugin plugin = (IWailaPlugin) constructor.newInstance();
			plugin.register(jade);
			plugin.registerClient(jadeClient);
		}
		List<String> namespaces = new ArrayList<>(mods.keySet());
		namespaces.add("minecraft");
		Language.inject(Language.loadFrom(namespaces));
		startServer();
	}

	private void post(Event event)
	{
		for (ModContainer container : mods.values()) container.getEventBus().post(event);
	}

	private static List<Class<?>> classes(Class<? extends java.lang.annotation.Annotation> annotation) throws Exception
	{
		List<Class<?>> found = new ArrayList<>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (URL root : Collections.list(loader.getResources("")))
		{
			// Only directories on the class path are walked, so classes inside jar files are never
			// found; FML instead scans each mod file's classes for these annotations.
			if (!root.getProtocol().equals("file")) continue;
			Path base = Paths.get(root.toURI());
			try (Stream<Path> files = Files.walk(base))
			{
				for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
				{
					Class<?> type = Class.forName(base.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, loader);
					if (type.isAnnotationPresent(annotation) && !found.contains(type)) found.add(type);
				}
			}
		}
		return found;
	}

	private void startServer()
	{
		server = new MinecraftServer(runDir.resolve("world"));
		// The world ticks while it starts, before a player joins.
		server.overworld().tick();
		switchPlayer("Player");
	}

	private void switchPlayer(String name)
	{
		// The game gives an offline player UUID.nameUUIDFromBytes of "OfflinePlayer:" plus the
		// name; hashing the bare name gives other ids, though one name still maps to the same id
		// across restarts.
		player = new ServerPlayer(server.overworld(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
		player.setPos(0.5, 64, -3.5);
		server.getPlayerList().placeNewPlayer(player);
		Minecraft.getInstance().player = player;
	}

	public Level level()
	{
		return server.overworld();
	}

	public void run(String line)
	{
		String[] w = line.trim().split(" +");
		try
		{
			command(w);
		}
		catch (Exception e)
		{
			System.out.println("error: " + e);
		}
	}

	private void command(String[] w) throws Exception
	{
		Level level = level();
		switch (w[0])
		{
			case "help" -> System.out.println(String.join("\n",
				"Commands: give <item>[<component>=<snbt>] [count] | place x y z <face> | use x y z <face> [hx hy hz] | useitem x y z <face> | break x y z",
				"  setblock x y z <block> [property=value..] | tick [n] | pipe x y z <face> fill <fluid> <mB> | pipe x y z <face> drain <mB> | pipe x y z <face>",
				"  chem x y z <face> [insert <chemical> <amount> | extract <amount>] | jade x y z [noserver] | jade <key> on|off | top x y z [extended]",
			"  held fill <fluid> <mB> | held drain <mB> | held | comparator x y z | tab | craft <row> <row> <row> (ids by ',', - for empty) | frame [x y z <face>]",
				"  player <name> | team <name|none> | creative on|off | sneak on|off | config | config <file> <key> <value> | reload | save | restart | quit",
				"Faces: down up north south west east; fluids: water lava"));
			case "give" ->
			{
				player.setItemInHand(InteractionHand.MAIN_HAND, stack(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1));
				run("held");
			}
			case "place", "use" -> use(hit(w, 1), w[0].equals("place"));
			case "useitem" ->
			{
				look(hit(w, 1));
				ItemStack result = player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level, player, InteractionHand.MAIN_HAND).getObject();
				player.setItemInHand(InteractionHand.MAIN_HAND, result);
			}
			case "break" ->
			{
				BlockPos pos = pos(w, 1);
				List<ItemStack> drops = drops(level.getBlockState(pos), level.getBlockEntity(pos));
				level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				if (!player.getAbilities().instabuild) for (ItemStack drop : drops)
				{
					describe(drop);
					player.getInventory().add(drop);
				}
			}
			case "setblock" ->
			{
				BlockState state = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(w[4])).defaultBlockState();
				for (int i = 5; i < w.length; i++) state = with(state, w[i].split("=")[0], w[i].split("=")[1]);
				level.setBlock(pos(w, 1), state, Block.UPDATE_ALL);
			}
			case "tick" ->
			{
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.overworld().tick();
			}
			case "pipe" ->
			{
				IFluidHandler handler = level.getCapability(Capabilities.FluidHandler.BLOCK, pos(w, 1), Direction.valueOf(w[4].toUpperCase()));
				System.out.println(handler == null ? "No fluid handler on that side" : transfer(handler, w, 5));
			}
			case "held" ->
			{
				ItemStack stack = player.getMainHandItem();
				if (w.length > 1) System.out.println(transfer(stack.getCapability(Capabilities.FluidHandler.ITEM), w, 1));
				describe(player.getMainHandItem());
			}
			case "comparator" ->
			{
				BlockState state = level.getBlockState(pos(w, 1));
				System.out.println("Comparator reads " + (state.hasAnalogOutputSignal() ? state.getAnalogOutputSignal(level, pos(w, 1)) : 0));
			}
			case "tab" ->
			{
				for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
				{
					tab.buildContents(new CreativeModeTab.ItemDisplayParameters(level.registryAccess()));
					System.out.println("Tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem());
					for (ItemStack stack : tab.getDisplayItems()) describe(stack);
				}
			}
			case "craft" -> craft(w);
			case "chem" ->
			{
				IChemicalHandler handler = level.getCapability(mekanism.common.capabilities.Capabilities.CHEMICAL.block(), pos(w, 1), Direction.valueOf(w[4].toUpperCase()));
				ChemicalStack result = handler == null ? null : w.length < 6 ? handler.getChemicalInTank(0) : w[5].equals("insert") ? handler.insertChemical(new ChemicalStack(ResourceLocation.parse(w[6]), Long.parseLong(w[7])), Action.EXECUTE) : handler.extractChemical(Long.parseLong(w[6]), Action.EXECUTE);
				System.out.println(handler == null ? "No chemical handler on that side" : (w.length < 6 ? "" : w[5].equals("insert") ? "Left over: " : "Extracted: ") + result.getAmount() + " " + result.getId());
			}
			case "jade" ->
			{
				if (w.length == 3) jadeClient.config.values.put(ResourceLocation.parse(w[1]), w[2].equals("on"));
				else jade(pos(w, 1), w.length < 5);
			}
			case "top" -> top(pos(w, 1), w.length > 4 ? ProbeMode.EXTENDED : ProbeMode.NORMAL);
			case "frame" -> frame(w);
			case "player" -> switchPlayer(w[1]);
			case "team" ->
			{
				if (w[1].equals("none")) level.getScoreboard().removePlayerFromTeam(player.getScoreboardName());
				else level.getScoreboard().addPlayerToTeam(player.getScoreboardName(), level.getScoreboard().addPlayerTeam(w[1]));
			}
			case "creative" -> player.getAbilities().instabuild = w[1].equals("on");
			case "sneak" -> player.setShiftKeyDown(w[1].equals("on"));
			case "config" ->
			{
				for (ModConfig config : ConfigTracker.INSTANCE.configs)
				{
					Path file = runDir.resolve("config").resolve(config.getFileName());
					if (w.length == 4 && w[1].equals(config.getFileName()))
					{
						try (FileConfig toml = FileConfig.builder(file).sync().build())
						{
							toml.load();
							Object old = toml.get(w[2]);
							toml.set(w[2], old instanceof Integer ? (Object) Integer.valueOf(w[3]) : old instanceof Boolean ? (Object) Boolean.valueOf(w[3]) : old instanceof List ? (Object) Arrays.asList(w[3].split(",")) : w[3]);
							toml.save();
						}
					}
					else if (w.length == 1) System.out.println("== " + file + "\n" + Files.readString(file));
				}
			}
			case "reload" ->
			{
				// The game rereads a changed config file by itself through a file watcher; here
				// the files are reread only at boot and by this command.
				ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, runDir.resolve("config"));
				ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, runDir.resolve("config"));
				for (ModContainer container : mods.values())
					System.out.println("Config screen of " + container.getModId() + ": " + container.getCustomExtension(IConfigScreenFactory.class).isPresent());
			}
			case "save" -> server.saveEverything();
			case "restart" ->
			{
				server.stopServer();
				startServer();
			}
			default -> System.out.println("Unknown: " + String.join(" ", w) + " (try help)");
		}
	}

	@SuppressWarnings("unchecked")
	public ItemStack stack(String text, int count)
	{
		int open = text.indexOf('[');
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(open < 0 ? text : text.substring(0, open))), count);
		if (open < 0) return stack;
		// Components are split on ';', where the game's /give syntax separates them with commas.
		for (String component : text.substring(open + 1, text.length() - 1).split(";"))
		{
			DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(component.substring(0, component.indexOf('='))));
			stack.set(type, type.codec().parse(level().registryAccess().createSerializationContext(NbtOps.INSTANCE), TagParser.parseTag(component.substring(component.indexOf('=') + 1))).getOrThrow());
		}
		return stack;
	}

	private BlockPos pos(String[] w, int at)
	{
		return new BlockPos(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	private BlockHitResult hit(String[] w, int at)
	{
		BlockPos pos = pos(w, at);
		Direction face = Direction.valueOf(w[at + 3].toUpperCase());
		Vec3 point = w.length > at + 6 ? new Vec3(Double.parseDouble(w[at + 4]), Double.parseDouble(w[at + 5]), Double.parseDouble(w[at + 6]))
			: new Vec3(0.5 + face.getStepX() * 0.5, 0.5 + face.getStepY() * 0.5, 0.5 + face.getStepZ() * 0.5);
		return new BlockHitResult(point.add(pos.getX(), pos.getY(), pos.getZ()), face, pos, false);
	}

	private void look(BlockHitResult hit)
	{
		Vec3 at = hit.getLocation();
		Direction face = hit.getDirection();
		player.setPos(at.x + face.getStepX() * 2, at.y + face.getStepY() * 2 - player.getEyeHeight(), at.z + face.getStepZ() * 2);
		Vec3 view = at.subtract(player.getEyePosition());
		player.setYRot((float) Math.toDegrees(Math.atan2(-view.x, view.z)));
		player.setXRot((float) Math.toDegrees(-Math.atan2(view.y, Math.sqrt(view.x * view.x + view.z * view.z))));
	}

	private void use(BlockHitResult hit, boolean place)
	{
		look(hit);
		// A click takes a game tick.
		server.overworld().tick();
		Level level = level();
		InteractionHand hand = InteractionHand.MAIN_HAND;
		ItemStack stack = player.getItemInHand(hand);
		BlockState state = level.getBlockState(hit.getBlockPos());
		// As in the game, a sneaking player holding an item skips the block's own handlers, though
		// the game also counts an item in the off hand; place has no game counterpart and always
		// skips them.
		if (!place && !(player.isShiftKeyDown() && !stack.isEmpty()))
		{
			ItemInteractionResult result = state.useItemOn(stack, level, player, hand, hit);
			if (result == ItemInteractionResult.SUCCESS || result == ItemInteractionResult.CONSUME) return;
			if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && state.useWithoutItem(level, player, hit).consumesAction()) return;
		}
		InteractionResult result = stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
		if (!result.consumesAction() && !stack.isEmpty()) player.setItemInHand(hand, stack.getItem().use(level, player, hand).getObject());
		if (!result.consumesAction()) System.out.println("Nothing happens");
	}

	private String transfer(IFluidHandler handler, String[] w, int at)
	{
		if (handler == null) return "Not a fluid container";
		if (w.length > at && w[at].equals("fill")) return "Filled " + handler.fill(new FluidStack(BuiltInRegistries.FLUID.get(ResourceLocation.parse(w[at + 1])), Integer.parseInt(w[at + 2])), FluidAction.EXECUTE) + " mB";
		if (w.length > at && w[at].equals("drain")) return "Drained " + handler.drain(Integer.parseInt(w[at + 1]), FluidAction.EXECUTE).getAmount() + " mB";
		FluidStack contents = handler.getFluidInTank(0);
		return (contents.isEmpty() ? "empty" : contents.getAmount() + " mB of " + BuiltInRegistries.FLUID.getKey(contents.getFluid())) + " / " + handler.getTankCapacity(0) + " mB";
	}

	private static BlockState with(BlockState state, String name, String value)
	{
		for (Property<?> property : state.getProperties()) if (property.getName().equals(name)) return with(state, property, value);
		return state;
	}

	private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value)
	{
		for (T possible : property.getPossibleValues()) if (possible.toString().equalsIgnoreCase(value)) return state.setValue(property, possible);
		return state;
	}

	private List<ItemStack> drops(BlockState state, BlockEntity blockEntity) throws Exception
	{
		List<ItemStack> drops = new ArrayList<>();
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		URL table = getClass().getClassLoader().getResource("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
		if (table == null) return drops;
		try (InputStreamReader reader = new InputStreamReader(table.openStream()))
		{
			// Each entry yields one stack of its named item; the pools' rolls and conditions, and
			// every function but minecraft:copy_components, are ignored here, though the game's
			// loot tables apply them all.
			for (var pool : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("pools")) for (var entry : pool.getAsJsonObject().getAsJsonArray("entries"))
			{
				ItemStack drop = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.getAsJsonObject().get("name").getAsString())));
				if (entry.getAsJsonObject().has("functions")) for (var function : entry.getAsJsonObject().getAsJsonArray("functions"))
				{
					JsonObject copy = function.getAsJsonObject();
					if (blockEntity == null || !copy.get("function").getAsString().equals("minecraft:copy_components")) continue;
					for (var include : copy.getAsJsonArray("include")) copyComponent(blockEntity, drop, BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(include.getAsString())));
				}
				drops.add(drop);
			}
		}
		return drops;
	}

	private static <T> void copyComponent(BlockEntity blockEntity, ItemStack drop, DataComponentType<T> type)
	{
		T value = blockEntity.collectComponents().get(type);
		if (value != null) drop.set(type, value);
	}

	private void craft(String[] w) throws Exception
	{
		ItemStack[] grid = new ItemStack[9];
		Arrays.fill(grid, ItemStack.EMPTY);
		for (int row = 0; row < 3 && row + 1 < w.length; row++)
		{
			String[] ids = w[row + 1].split(",");
			for (int col = 0; col < 3 && col < ids.length; col++) if (!ids[col].equals("-")) grid[row * 3 + col] = stack(ids[col], 1);
		}
		CraftingContainer input = new CraftingContainer()
		{
			public int getWidth() { return 3; }
			public int getHeight() { return 3; }
			public int getContainerSize() { return 9; }
			public ItemStack getItem(int slot) { return grid[slot]; }
		};
		for (String namespace : mods.keySet())
		{
			URL folder = getClass().getClassLoader().getResource("data/" + namespace + "/recipe");
			if (folder == null) continue;
			try (Stream<Path> files = Files.list(Paths.get(folder.toURI())))
			{
				for (Path file : (Iterable<Path>) files::iterator)
				{
					JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
					RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.remove("type").getAsString()));
					@SuppressWarnings("unchecked")
					Recipe<CraftingContainer> recipe = (Recipe<CraftingContainer>) serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
					// The first file that parses and matches wins, in whatever order Files.list
					// gives; only the loaded mods' recipe folders are read, so vanilla recipes
					// never match, and a file that fails to parse ends the command, where the
					// game's recipe manager skips it.
					if (!recipe.matches(input, level())) continue;
					ItemStack result = recipe.assemble(input, level().registryAccess());
					result.getItem().onCraftedPostProcess(result, level());
					System.out.println("Crafted (" + file.getFileName() + ")");
					describe(result);
					player.getInventory().add(result.copy());
					return;
				}
			}
		}
		System.out.println("No recipe");
	}

	private void jade(BlockPos pos, boolean server)
	{
		BlockAccessor accessor = new BlockAccessor(player, pos, new net.minecraft.nbt.CompoundTag());
		BlockEntity blockEntity = level().getBlockEntity(pos);
		// Jade fills server data on the server and sends it to the client; here both run in one
		// process, and the noserver form skips this step so the tooltip is built without that
		// data.
		if (server) jade.blockDataProviders.forEach((provider, type) -> { if (type.isInstance(blockEntity)) provider.appendServerData(accessor.getServerData(), accessor); });
		ITooltip tooltip = new ITooltip();
		jadeClient.blockComponents.forEach((provider, type) -> { if (type.isInstance(level().getBlockState(pos).getBlock())) provider.appendTooltip(tooltip, accessor, jadeClient.config); });
		for (List<Object> parts : tooltip.lines) System.out.println("Jade: " + parts.stream().map(part -> part instanceof Component c ? c.getString() : part.toString()).reduce("", String::concat));
	}

	private void top(BlockPos pos, ProbeMode mode)
	{
		IProbeInfo info = new IProbeInfo();
		top.providers.forEach(provider -> provider.addProbeInfo(mode, info, player, level(), level().getBlockState(pos), () -> pos));
		for (IElement element : info.elements)
		{
			net.minecraft.network.RegistryFriendlyByteBuf buffer = new net.minecraft.network.RegistryFriendlyByteBuf(level().registryAccess());
			// The One Probe sends elements from server to client this way, so each one goes
			// through toBytes and its registered factory before it is measured and rendered.
			element.toBytes(buffer);
			IElement received = top.elementFactories.get(element.getID()).createElement(buffer);
			System.out.println("TOP element " + received.getWidth() + "x" + received.getHeight());
			received.render(new net.minecraft.client.gui.GuiGraphics(), 0, 0);
		}
	}

	public void describe(ItemStack stack)
	{
		List<Component> tooltip = new ArrayList<>();
		stack.getItem().appendHoverText(stack, level(), tooltip, TooltipFlag.NORMAL);
		StringBuilder text = new StringBuilder(stack + " \"" + stack.getHoverName().getString() + "\"");
		for (Component line : tooltip) text.append(" |").append(line.getString());
		text.append(" tints");
		for (int layer = 0; layer < 4; layer++) text.append(' ').append(String.format("%06X", itemColors.getColor(stack, layer) & 0xFFFFFF));
		ItemPropertyFunction type = ItemProperties.getProperty(stack, ResourceLocation.parse("type"));
		if (type != null) text.append(" type ").append(type.call(stack, level(), player, 0));
		System.out.println(text);
	}

	private void frame(String[] w)
	{
		NeoForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR));
		if (w.length < 5) return;
		BlockHitResult hit = hit(w, 1);
		look(hit);
		NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(new Camera(player.getEyePosition()), hit, new PoseStack(), type -> Lines.INSTANCE));
		BlockState state = level().getBlockState(hit.getBlockPos());
		StringBuilder tints = new StringBuilder("Block tints");
		for (int index = 0; index < 4; index++) tints.append(' ').append(String.format("%06X", blockColors.getColor(state, level(), hit.getBlockPos(), index) & 0xFFFFFF));
		System.out.println(tints);
	}

	private static final class Lines implements VertexConsumer
	{
		static final Lines INSTANCE = new Lines();
		private final StringBuilder line = new StringBuilder();
		private int vertices;

		@Override
		public VertexConsumer vertex(PoseStack.Pose pose, float x, float y, float z)
		{
			line.append(String.format(vertices % 2 == 0 ? "Outline (%.3f %.3f %.3f)" : " to (%.3f %.3f %.3f)", x, y, z));
			return this;
		}

		@Override
		public VertexConsumer color(float red, float green, float blue, float alpha)
		{
			if (vertices % 2 == 1) line.append(String.format(" colour %.2f %.2f %.2f %.2f", red, green, blue, alpha));
			return this;
		}

		@Override
		public VertexConsumer normal(PoseStack.Pose pose, float x, float y, float z)
		{
			return this;
		}

		@Override
		public void endVertex()
		{
			if (++vertices % 2 == 0)
			{
				System.out.println(line);
				line.setLength(0);
			}
		}
	}
}
