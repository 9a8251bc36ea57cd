/*
 * Boots the mod once and checks the start and the basic rules of tanks. These cover the written
 * config defaults, one network shared by owner and code, the faces and redstone power that decide
 * fluid access, the comparator, the pump, drops, code format and the handler API. The host is
 * shared, so each test places tanks at its own x and code, and config edits are set back before
 * the test ends.
 */
package dallelin.endertanks;

import static dallelin.endertanks.Booted.place;
import static dallelin.endertanks.Booted.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.MissingHandlerEvent;
import dallelin.endertanks.common.misc.StackHelper;

/**
 * The mod booted once by the host example; each test uses tanks of its own codes.
 */
class ModTest
{
	@TempDir
	static Path dir;

	@BeforeAll
	static void boot() throws Exception
	{
		Booted.boot(dir);
	}

	@Test
	void startRegistersTheModAndWritesBothConfigFiles() throws Exception
	{
		String common = Files.readString(dir.resolve("config/endertanks.toml"));
		for (String entry : new String[] { "lineChangeDelay = 1500", "convertToPersonal = [\"minecraft:diamond\"]", "tankSizeMin = 32", "tankSizeMax = 256", "tankPumpMax = 4", "lockTeamUse = true", "storeMekanismChemicals = true" }) assertTrue(common.contains(entry), entry);
		assertTrue(Files.readString(dir.resolve("config/endertanks-client.toml")).contains("red = \"0xA53A35\""));
		assertTrue(Booted.host.mods.get("endertanks").getCustomExtension(IConfigScreenFactory.class).isPresent());
		// Code 0A0 opens an empty network of the default 32000 mB, and using the tank prints its
		// code on the action bar.
		place(0, "0A0", "up");
		assertEquals("empty / 32000 mB\n", run("pipe 0 64 0 up"));
		assertTrue(run("frame 0 64 0 up").contains("Block tints FFFFFF FFFFFF 8946C2 FFFFFF"));
		assertTrue(run("use 0 64 0 up", "frame").contains("[action bar]  Code: 0A0"));
	}

	@Test
	void tanksOfOneOwnerAndCodeShareOneTank()
	{
		// Tanks at 10 and 14 share code 123 although they face opposite ways, so water put in one
		// is read from the other. Lava is refused while water is held, and code 124 stays empty.
		place(10, "123", "up");
		place(14, "123", "down");
		place(16, "124", "up");
		assertEquals("Filled 5000 mB\n", run("pipe 10 64 0 up fill minecraft:water 5000"));
		assertEquals("5000 mB of minecraft:water / 32000 mB\n", run("pipe 14 64 0 down"));
		assertEquals("Filled 0 mB\n", run("pipe 14 64 0 up fill minecraft:lava 10"));
		assertEquals("empty / 32000 mB\n", run("pipe 16 64 0 up"));
	}

	@Test
	void pipesReachTheFacingAxisAndPowerSplitsFrontAndBack()
	{
		place(20, "200", "up");
		// An up-facing tank has handlers on its up and down faces only. Once powered, its up face
		// only drains and its down face only fills.
		assertEquals("No fluid handler on that side\n", run("pipe 20 64 0 north"));
		run("setblock 21 64 0 minecraft:redstone_block");
		assertEquals("Filled 0 mB\n", run("pipe 20 64 0 up fill minecraft:water 1000"));
		assertEquals("Filled 1000 mB\n", run("pipe 20 64 0 down fill minecraft:water 1000"));
		assertEquals("Drained 0 mB\n", run("pipe 20 64 0 down drain 100"));
		assertEquals("Drained 100 mB\n", run("pipe 20 64 0 up drain 100"));
		// With automation of public tanks off, even the down face has no handler; the setting is
		// turned back on for the other tests.
		run("config endertanks.toml access_settings.enableAutomationPublic false", "reload");
		assertEquals("No fluid handler on that side\n", run("pipe 20 64 0 down"));
		run("config endertanks.toml access_settings.enableAutomationPublic true", "reload");
	}

	@Test
	void comparatorRoundsTheFillLevel()
	{
		place(30, "300", "up");
		// An empty tank reads 0, a single mB already reads 1, and a full 32000 reads 15.
		assertEquals("Comparator reads 0\n", run("comparator 30 64 0"));
		run("pipe 30 64 0 up fill minecraft:water 1");
		assertEquals("Comparator reads 1\n", run("comparator 30 64 0"));
		run("pipe 30 64 0 up fill minecraft:water 31999");
		assertEquals("Comparator reads 15\n", run("comparator 30 64 0"));
	}

	@Test
	void pumpPullsFromBehindAndPushesInFront()
	{
		place(40, "401", "south");
		// Tank 401 faces south with tank 400 behind it at z -1 and a cauldron in front at z 1.
		// Forty ticks after the piston upgrade, 2000 mB have left 400: 1000 sits in 401 and 1000
		// filled the cauldron.
		run("give endertanks:ender_tank[endertanks:network={code:\"400\"}]", "place 40 64 -1 south", "pipe 40 64 -1 south fill minecraft:water 5000");
		run("setblock 40 64 1 minecraft:cauldron", "give minecraft:piston", "use 40 64 0 up", "tick 40");
		assertEquals("3000 mB of minecraft:water / 32000 mB\n", run("pipe 40 64 -1 south"));
		assertEquals("1000 mB of minecraft:water / 32000 mB\n", run("pipe 40 64 0 south"));
		assertEquals("minecraft:water_cauldron", BuiltInRegistries.BLOCK.getKey(Booted.host.level().getBlockState(new net.minecraft.core.BlockPos(40, 64, 1)).getBlock()).toString());
	}

	@Test
	void breakingDropsTheTankWithItsNetwork()
	{
		place(50, "5E5", "up");
		run("pipe 50 64 0 up fill minecraft:lava 2000");
		// The dropped item keeps code 5E5, so placing it at 52 reaches the same 2000 mB of lava.
		assertTrue(run("break 50 64 0").contains("1 endertanks:ender_tank \"Ender Tank\" | Code: 5E5"));
		run("place 52 64 0 up");
		assertEquals("2000 mB of minecraft:lava / 32000 mB\n", run("pipe 52 64 0 up"));
	}

	@Test
	void ownerAndCodeRules()
	{
		// Codes are padded to three characters and upper-cased.
		assertEquals("00A", StackHelper.formatCode("a"));
	}

	@Test
	void handlerKeysAndMissingHandlerResult()
	{
		// Registering a second handler for the fluid block capability is refused. An unknown
		// provider key leaves the event uncanceled with an empty result, while a known key sets
		// the result and cancels the event.
		assertFalse(HandlerRegistry.register(Capabilities.FluidHandler.BLOCK, tank -> null));
		MissingHandlerEvent event = new MissingHandlerEvent("old:name", new CompoundTag());
		assertFalse(event.setProvider("unknown:key"));
		assertEquals("", event.getResult().getObject());
		assertFalse(event.isCanceled());
		assertTrue(event.setProvider("endertanks:fluid"));
		assertEquals("endertanks:fluid", event.getResult().getObject());
		assertTrue(event.isCanceled());
	}
}
