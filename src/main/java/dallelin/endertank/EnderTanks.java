/*
 * Keeps the fluid content and capacity of every shared tank in static maps keyed by "owner:code",
 * and saves and loads them from one compressed NBT file per world. Setup runs through the mod
 * lifecycle: preInit reads the config and creates the block and bucket, load and modsLoaded add
 * rendering, recipes and optional mod support only when both exist, and serverLoad adds the
 * command. At runtime getTank builds a fresh FluidTank from the stored stack, and updateTank
 * writes a stack back. The world load and save handlers fill and write the maps, and entries from
 * old saves that name a fluid by a numeric ID that cannot be matched are kept aside and written
 * back in their old form.
 */
package dallelin.endertank;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLInterModComms;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

import dallelin.common.Localization;

@Mod(modid = "EnderTanks", name = "Ender Tanks", version = "1.7c", dependencies = "required-after:Forge@[9.10.0.818,)")
@NetworkMod(versionBounds = "[1.7c]", clientSideRequired = true, serverSideRequired = true)
public class EnderTanks
{
	@SidedProxy(clientSide = "dallelin.endertank.ProxyClient", serverSide = "dallelin.endertank.ProxyCommon")
	public static ProxyCommon proxy;
	@Mod.Instance("EnderTanks")
	public static EnderTanks INSTANCE;

	/**
	 * One entry from an old save whose numeric fluid ID matched no registered fluid; worldLoad
	 * creates it, updateTank merges it into that tank's next non-empty stack, and worldSave writes
	 * any still left back with ID and Meta fields.
	 */
	class OldData
	{
		// Used to store data on old fluids in the event that they do not resolve properly on load
        public final String tank;
        public final int id;
        public final int meta;
        public final int amount;

        public OldData(String tank, int id, int meta, int amount)
        {
            this.tank = tank;
            this.id = id;
            this.meta = meta;
            this.amount = amount;
        }
    }

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		// The parent of the config directory is kept so the proxy can build the world save path
		// from it in getSaveFile.
		Values.mincraftDir = event.getModConfigurationDirectory().getParentFile().getAbsolutePath(); //.../.minecraft/

		Configuration forgeConfig = new Configuration(event.getSuggestedConfigurationFile());

		forgeConfig.load();

		// Both IDs are checked below, and a value of zero or less turns off the block, the bucket
		// and everything set up after preInit.
		int idEnderTank = forgeConfig.getBlock("idEnderTank", 2380).getInt();
		int idEnderBucket = forgeConfig.getItem("idEnderBucket", 5380).getInt();

		forgeConfig.addCustomCategoryComment("Personal-ItemID", "ItemID of the item used to make the tanks personal [Default: Diamond]");
		// get stores the default if the key is missing, and getInt falls back to the same value if
		// the stored text does not parse.
		int idPersonalItem = forgeConfig.get("Personal-ItemID", "idPersonalItem", Item.field_77702_n.field_77779_bT).getInt(Item.field_77702_n.field_77779_bT);

		forgeConfig.addCustomCategoryComment("ColorValues", "Color Values for Bands,\nFormat: Decimal Values (0 to 16,777,215)\nYou can use this website to get the decimal value of any color:\nhttp://www.colorhexa.com\nOr by using the Color Mixer from this website:\nhttp://www.mathsisfun.com/hexadecimal-decimal-colors.html\n");

		String[] colorNames = new String[] { "White", "Orange", "Magenta", "LightBlue", "Yellow", "Lime", "Pink", "Gray", "LightGray", "Cyan", "Purple", "Blue", "Brown", "Green", "Red", "Black" };

		// Each of the sixteen names reads one slot of Values.colorValues, with that slot's current
		// value as the default, so the array index follows the order of colorNames.
		for (byte scan = 0; scan < colorNames.length; scan++)
		{
			Values.colorValues[scan] = forgeConfig.get("ColorValues", colorNames[scan], Values.colorValues[scan]).getInt(Values.colorValues[scan]);
		}

		if (forgeConfig.hasChanged())
		{
			forgeConfig.save();
		}

		// Registers the world load and save handlers below with the Forge event bus.
		MinecraftForge.EVENT_BUS.register(this);

		try
		{
			// An ID outside the array, or one with no item, falls back to the default item.
			Values.itemPersonal = Item.field_77698_e[idPersonalItem];
			if (Values.itemPersonal == null) Values.itemPersonal = Item.field_77702_n;
		}
		catch (Exception ex)
		{
			Values.itemPersonal = Item.field_77702_n;
		}

		if (idEnderTank > 0 && idEnderBucket > 0)
		{
			Values.blockEnderTank = new BlockEnderTank(idEnderTank).func_71864_b("dallelin.endertanks.tank");
			GameRegistry.registerBlock(Values.blockEnderTank, ItemEnderTank.class, "blockEnderTank");
			// The configured item ID is reduced by 256 before it reaches the constructor, so the
			// default 5380 gives the constructor 5124.
			Values.itemEnderBucket = new ItemEnderBucket(idEnderBucket - 256).func_77655_b("dallelin.endertanks.bucket");
			GameRegistry.registerItem(Values.itemEnderBucket, "itemEnderBucket");
		}

		// Load Localization
		Localization.load("endertanks");
	}

	@Mod.EventHandler
	public void load(FMLInitializationEvent event)
	{
		// preInit leaves these null when either configured ID was zero or less, so the rest of
		// setup is skipped.
		if (Values.blockEnderTank == null || Values.itemEnderBucket == null)
		{
			return;
		}

		// Puts a key with no fluid into storage; worldSave writes a compound for every key, even
		// one with a null stack.
		Values.tankStorage.put("all:000", null);

		proxy.registerRenderInformation();
		RecipeRegistry.loadRecipies();
	}

	@Mod.EventHandler
	public void modsLoaded(FMLPostInitializationEvent event)
	{
		if (Values.blockEnderTank == null || Values.itemEnderBucket == null)
		{
			return;
		}

		String base = "dallelin.endertank.modsupport.";
		ClassLoader classLoader = EnderTanks.class.getClassLoader();

		try //Check for BuildCraft
		{
			// The support class is loaded by name so this class does not link to it directly; if
			// the call throws for any reason, including a missing class, the catch registers the
			// tile entity here instead, with "EnderTank" as an alternative name.
			classLoader.loadClass(base + "bc.BC_Active").getMethod("init").invoke(null);
		}
		catch (Throwable ignore)
		{
			GameRegistry.registerTileEntityWithAlternatives(TileEntityEnderTank.class, "dallelin.endertanks.tileentity.tank", new String[] { "EnderTank" });
		}

		try //Check for Thaumcraft
		{
			classLoader.loadClass(base + "thaumcraft.Thaumcraft_Active").getMethod("init").invoke(null);
		}
		catch (Throwable ignore)
		{}

		FMLInterModComms.sendMessage("Waila", "register", "dallelin.endertank.modsupport.waila.WailaDataProvider.callbackRegister");
	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event)
	{
		// Register Server Commands
		event.registerServerCommand(new TankCommand());
	}

	/**
	 * Builds a new FluidTank on each call from the stored capacity and stack; callers write
	 * results back through updateTank.
	 */
	public FluidTank getTank(String owner, String code)
	{
		String tankKey = owner + ":" + code;
		FluidTank tank = new FluidTank(getCapacity(owner, code));
		tank.setFluid(Values.tankStorage.get(tankKey));
		return tank;
	}

	public int getCapacity(String owner, String code)
	{
		String tankKey = owner + ":" + code;
		// A stored count is in thousands, so 64 gives 64000 and a missing key gives the default
		// 32000; worldLoad caps the count at 256, so a loaded tank holds at most 256000.
		if (Values.tankCapacity.containsKey(tankKey)) { return 1000 * Values.tankCapacity.get(tankKey).shortValue(); }
		return 32000;
	}

	public void updateTank(String owner, String code, FluidStack tankValue)
	{
		String tankKey = owner + ":" + code;
		// A stack with an amount below one is stored as null, so every empty tank has the same
		// form.
		if (tankValue != null && tankValue.amount < 1) tankValue = null;

		// Attempt to resolve old fluids if not found
		for (OldData odata : Values.unresolved)
		{
			// Only the first unresolved entry for this key is merged, and only into a non-empty
			// stack; for example 500 new plus 800 old in a 1000 tank gives min(1300, 1000) = 1000,
			// and the rest is dropped. The break right after remove ends the loop before the list
			// is read again.
			if (tankValue != null && odata.tank.equals(tankKey))
			{
				tankValue.amount = Math.min(tankValue.amount + odata.amount, getCapacity(owner, code));
				Values.unresolved.remove(odata);
				break;
			}
		}

		Values.tankStorage.put(tankKey, tankValue);
	}

	private File getSaveFile(World world)
	{
		// The directory, the file object and the empty file are each made in their own try block.
		String saveDir = proxy.getSaveDir(world, Values.mincraftDir);
		File file = null;

		try
		{
			file = new File(saveDir);
			if (!file.exists()) file.mkdirs();
		}
		catch (Throwable e)
		{}

		try
		{
			file = new File(saveDir, "EnderTank.dat");
		}
		catch (Throwable e)
		{}

		try
		{
			// A new world gets an empty file here, which getNBTtag then fails to read and treats
			// as holding no tanks.
			if (!file.exists()) file.createNewFile();
		}
		catch (Throwable e)
		{
			System.out.println(e);
		}

		return file;
	}

	private NBTTagCompound getNBTtag(File file)
	{
		NBTTagCompound nbtData = new NBTTagCompound();

		// Any read failure, such as an empty or damaged file, leaves the empty compound, so
		// worldLoad starts with no tanks.
		try (FileInputStream fileinputstream = new FileInputStream(file))
		{
			nbtData = CompressedStreamTools.func_74796_a(fileinputstream);
		}
		catch (Throwable e)
		{}

		return nbtData;
	}

	@ForgeSubscribe
	public void worldLoad(WorldEvent.Load event)
	{
		// Returns for a null world, when field_72995_K is set, or when the provider's
		// field_76574_g is not zero; only the remaining world reads the file.
		if (event.world == null || event.world.field_72995_K || event.world.field_73011_w.field_76574_g != 0) return;

		Map<String, Fluid> allFluids = FluidRegistry.getRegisteredFluids();

		// All three are cleared first so data from a previously loaded world does not carry over.
		Values.tankStorage.clear();
		Values.unresolved.clear();
		Values.tankCapacity.clear();

		NBTTagCompound nbtData = getNBTtag(getSaveFile(event.world));
		// Each child compound is one tank, and the name it was written with is its "owner:code"
		// key.
		Iterator<NBTTagCompound> iterator = nbtData.func_74758_c().iterator();

		while (iterator.hasNext())
		{
			NBTTagCompound nbtTemp = iterator.next();
			int amount = nbtTemp.func_74762_e("Amount");
			int fluidID = 0;

			if (nbtTemp.func_74764_b("Name"))
			{
				fluidID = FluidRegistry.getFluidID(nbtTemp.func_74779_i("Name"));
			}
			else //Old fluid type, may need to try to resolve later
			{
				int oldID = nbtTemp.func_74762_e("ID");
				int oldMeta = nbtTemp.func_74762_e("Meta");

				// Only an old ID below 4096 with meta zero can match, and the first registered
				// fluid whose block ID equals it is used.
				if (oldID < 4096 && oldMeta == 0)
				{
					Iterator<Map.Entry<String, Fluid>> entryIterator = allFluids.entrySet().iterator();
					Map.Entry<String, Fluid> entry;

					while (entryIterator.hasNext())
					{
						entry = entryIterator.next();

						if (entry.getValue().getBlockID() == oldID)
						{
							fluidID = FluidRegistry.getFluidID(entry.getKey());
							break;
						}
					}
				}

				// The entry is kept only when it went unmatched, named a non-zero ID and held
				// fluid; for example an ID of 3000 with 800 units and no matching fluid goes to
				// unresolved.
				if (fluidID == 0 && oldID != 0 && amount > 0) Values.unresolved.add(new OldData(nbtTemp.func_74740_e(), oldID, oldMeta, amount));
			}

			// Only a fluid ID above zero with a positive amount becomes a stored stack, carrying
			// its NBT sub-compound when present.
			if (fluidID > 0 && amount > 0)
			{
				NBTTagCompound nbt = null;

				if (nbtTemp.func_74764_b("NBT")) nbt = nbtTemp.func_74775_l("NBT");

				FluidStack liquid = new FluidStack(fluidID, amount, nbt);
				Values.tankStorage.put(nbtTemp.func_74740_e(), liquid);
			}

			if (nbtTemp.func_74764_b("Capacity"))
			{
				// The capacity count is capped at 256, so a stored 300 loads as 256, which
				// getCapacity turns into 256000.
				Values.tankCapacity.put(nbtTemp.func_74740_e(), (short)Math.min(nbtTemp.func_74765_d("Capacity"), 256));
			}
		}
	}

	@ForgeSubscribe
	public void worldSave(WorldEvent.Save event)
	{
		// Uses the same world test as worldLoad, so the file is written for the same world it was
		// read from.
		if(event.world == null || event.world.field_72995_K || event.world.field_73011_w.field_76574_g != 0) return;
		File saveFile = getSaveFile(event.world);
		NBTTagCompound nbtData = new NBTTagCompound();
		NBTTagCompound nbtTemp;
		FluidStack liquid;

		// Every key gets a compound, even with a null or empty stack, so the key stays in the file
		// without fluid fields.
		for (Map.Entry<String, FluidStack> entry : Values.tankStorage.entrySet())
		{
			nbtTemp = new NBTTagCompound(entry.getKey());
			liquid = entry.getValue();

			if (liquid != null && liquid.amount > 0)
			{
				nbtTemp.func_74778_a("Name", liquid.getFluid().getName());
				nbtTemp.func_74768_a("Amount", liquid.amount);
				if (liquid.tag != null) nbtTemp.func_74766_a("NBT", liquid.tag);
			}

			nbtData.func_74766_a(entry.getKey(), nbtTemp);
		}

		for (Map.Entry<String, Short> entry : Values.tankCapacity.entrySet())
		{
			// A count of 32 or less is left out, since getCapacity gives 32000 for a missing key;
			// any count below 32 therefore loads as the default.
			if (entry.getValue().shortValue() > 32)
			{
				// A key with fluid already has a compound from the first pass, so the capacity is
				// added to it instead of replacing it.
				if (nbtData.func_74764_b(entry.getKey()))
				{
					nbtTemp = nbtData.func_74775_l(entry.getKey());
				}
				else
				{
					nbtTemp = new NBTTagCompound(entry.getKey());
				}

				nbtTemp.func_74777_a("Capacity", entry.getValue().shortValue());
				nbtData.func_74766_a(entry.getKey(), nbtTemp);
			}
		}

		// This pass runs after the capacity pass, so for a shared key it adds to the earlier compound.
		for (OldData odata : Values.unresolved)
		{
			// An unresolved entry keeps its ID, Meta and Amount fields, so the next load tries to
			// match it again.
			nbtTemp = nbtData.func_74764_b(odata.tank) ? nbtData.func_74775_l(odata.tank) : new NBTTagCompound(odata.tank);
			nbtTemp.func_74768_a("ID", odata.id);
			nbtTemp.func_74768_a("Meta", odata.meta);
			nbtTemp.func_74768_a("Amount", odata.amount);
			nbtData.func_74766_a(odata.tank, nbtTemp);
		}

		try
		{
			// The whole set of tanks is rewritten on each save, and errors during the write are
			// caught and not reported.
			FileOutputStream fileoutputstream = new FileOutputStream(saveFile);
			CompressedStreamTools.func_74799_a(nbtData, fileoutputstream);
			fileoutputstream.close();
		}
		catch (Throwable e)
		{}
	}
}
