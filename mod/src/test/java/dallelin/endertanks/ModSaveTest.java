/*
 * Writes a level and a tank data file by hand in older layouts and boots the mod on them once. The
 * tests check what the loaders make of them and play a save and restart round trip. The level
 * holds two tanks with older owner and personal item keys. The data file holds five public tanks
 * whose contents sit under older handler keys, one of which is unknown to the mod.
 */
package dallelin.endertanks;

import static dallelin.endertanks.Booted.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;

import dallelin.endertanks.common.misc.TankHelper;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

/**
 * A world saved by hand in older layouts, then saved and restarted by the game.
 */
class ModSaveTest
{
	@TempDir
	static Path dir;
	/**
	 * Owner IDs written into the two tiles of the level.
	 */
	static final String ALEX = "6a085b2c-19fb-4b6e-8e1b-3c1a1c2d0e01", SAM = "0b3f3c1e-4f4a-4e6e-9a2d-5d9e8f7a6b02";

	@BeforeAll
	static void boot() throws Exception
	{
		Files.createDirectories(dir.resolve("world/data"));
		String tank = "state:{Name:\"endertanks:ender_tank\",Properties:{facing:\"up\",powered:\"false\"}},block_entity:{id:\"endertanks:ender_tank.tank\",y:64,z:0,";
		Files.writeString(dir.resolve("world/level.snbt"), "{Time:5L,blocks:[{x:0,y:64,z:0," + tank + "x:0,code:\"abc\",\"owner.id\":\"" + ALEX + "\",owner:\"Alex\",personal:\"minecraft:diamond\"}},"
			+ "{x:2,y:64,z:0," + tank + "x:2,code:\"0F0\",owner_id:\"" + SAM + "\",\"upgrade.access\":{id:\"minecraft:emerald\",count:3}}}]}");
		Files.writeString(dir.resolve("world/data/endertanks.snbt"), "{data:{tanks:["
			+ "{owner:\"all\",code:\"F01\",capacity:32,handlers:{\"endertanks:fabric_fluid\":{variant:{fluid:\"minecraft:water\"},amount:81000L}}},"
			+ "{owner:\"all\",code:\"F02\",capacity:32,handlers:{\"net.minecraftforge.fluids.capability.IFluidHandler\":{FluidName:\"minecraft:lava\",Amount:2000}}},"
			+ "{owner:\"all\",code:\"F03\",capacity:32,handlers:{\"other:thing\":{x:1}}},"
			+ "{owner:\"all\",code:\"F04\",capacity:32,handlers:{mekanism_gas:{stored:{gasName:\"mekanism:oxygen\",amount:500L}},\"mekanism.api.chemical.infuse.IInfusionHandler\":{stored:{infuseTypeName:\"mekanism:carbon\",amount:2000L}}}},"
			+ "{owner:\"all\",code:\"F05\",capacity:32,handlers:{\"mekanism.api.chemical.slurry.ISlurryHandler\":{stored:{slurryName:\"mekanism:clean_iron\",amount:700L}}}}]}}");
		Booted.boot(dir);
	}

	/**
	 * This helper and chemical below look up the public network of a code through TankHelper and
	 * read slot 0 of its fluid or chemical handler.
	 */
	static FluidStack contents(String code)
	{
		return TankHelper.getTank(null, "all", code).getTankFor(IFluidHandler.class).get().getFluidInTank(0);
	}

	static String chemical(String code)
	{
		ChemicalStack stack = TankHelper.getTank(null, "all", code).getTankFor(IChemicalHandler.class).get().getChemicalInTank(0);
		return stack.getAmount() + " " + stack.getId();
	}

	@Test
	void contentsCapacityNetworkPumpAndUpgradesComeBackAfterRestart()
	{
		// Tank 501 receives water, a pearl, a piston, nether stars and hydrogen. The bucket of 502
		// is filled and saved, then drained and saved again before the restart, so an empty 502
		// afterwards shows that the later save is the one loaded.
		run("give endertanks:ender_tank[endertanks:network={code:\"501\"}]", "place 10 64 0 up", "pipe 10 64 0 up fill minecraft:water 3000",
			"give minecraft:ender_pearl", "use 10 64 0 up", "give minecraft:piston", "use 10 64 0 up", "give minecraft:nether_star 2", "use 10 64 0 up", "chem 10 64 0 up insert mekanism:hydrogen 900",
			"give endertanks:ender_bucket[endertanks:network={code:\"502\"}]", "held fill minecraft:water 5000", "save", "held drain 5000", "save", "restart");
		assertEquals("900 mekanism:hydrogen\n", run("chem 10 64 0 up"));
		assertEquals("3000 mB of minecraft:water / 112000 mB\n", run("pipe 10 64 0 up"));
		// One more use after the restart leaves the contents and capacity as they were.
		run("use 10 64 0 up");
		assertEquals("3000 mB of minecraft:water / 112000 mB\n", run("pipe 10 64 0 up"));
		// Breaking the tank hands back the piston that was applied to it.
		assertTrue(run("break 10 64 0").contains("[drop] 1 minecraft:piston"));
		assertTrue(contents("502").isEmpty());
	}

	@Test
	void oldTileLayoutsLoadIntoTheirNetworks()
	{
		TileEntityEnderTank alex = (TileEntityEnderTank) Booted.host.level().getBlockEntity(new BlockPos(0, 64, 0));
		// The lower-case code comes back upper-case, and the owner is read from the dotted
		// owner.id key. The second tile's owner comes from owner_id, and its personal item has a
		// count of 1 although the old access entry had 3.
		assertEquals("ABC", alex.getCode());
		assertEquals(ALEX, alex.getOwnerID());
		assertEquals("minecraft:diamond", BuiltInRegistries.ITEM.getKey(alex.getPersonalItem().getItem()).toString());
		TileEntityEnderTank sam = (TileEntityEnderTank) Booted.host.level().getBlockEntity(new BlockPos(2, 64, 0));
		assertEquals(SAM, sam.getOwnerID());
		assertEquals(1, sam.getPersonalItem().getCount());
	}

	@Test
	void oldProvidersArePortedAndUnknownDataIsKept() throws Exception
	{
		// The 81000 units under the fabric key load as 1000 mB, lava keeps its 2000 under the old
		// Forge key, and the gas and slurry entries become chemicals. The unknown key and the
		// infusion entry are still in the saved file, and F01 is saved with an amount of 1000.
		assertEquals(1000, contents("F01").getAmount());
		assertEquals("minecraft:lava", BuiltInRegistries.FLUID.getKey(contents("F02").getFluid()).toString());
		assertEquals(2000, contents("F02").getAmount());
		assertEquals("500 mekanism:oxygen", chemical("F04"));
		assertEquals("700 mekanism:clean_iron", chemical("F05"));
		run("save");
		String saved = Files.readString(dir.resolve("world/data/endertanks.snbt"));
		assertTrue(saved.contains("\"other:thing\":{") && saved.contains("infuseTypeName:\"mekanism:carbon\""), saved);
		assertTrue(saved.contains("amount:1000,"), saved);
	}
}
