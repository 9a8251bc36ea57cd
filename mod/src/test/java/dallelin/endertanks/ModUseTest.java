/*
 * Boots the mod once with lineChangeDelay at 0 and plays a player using tanks, buckets, dyes,
 * upgrades and held tank items. place switches to the survival player named Player before placing
 * a north-facing tank. The host is shared, so tests that change the config, the team or sneaking
 * set them back.
 */
package dallelin.endertanks;

import static dallelin.endertanks.Booted.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Using tanks, buckets and items through the host example; each test has tanks of its own codes.
 */
class ModUseTest
{
	@TempDir
	static Path dir;

	@BeforeAll
	static void boot() throws Exception
	{
		Booted.boot(dir);
		// The empty-hand test expects the info line to change on every frame, which this delay
		// allows.
		run("config endertanks.toml lineChangeDelay 0", "reload");
	}

	static void place(int x, String code)
	{
		run("player Player", "creative off");
		Booted.place(x, code, "north");
	}

	@Test
	void bucketsEmptyIntoAndFillFromTanksOfUsablePlayers()
	{
		place(0, "100");
		// A water bucket empties 1000 mB into the tank, and an empty bucket takes it back out as a
		// water bucket.
		run("give minecraft:water_bucket", "use 0 64 0 north");
		assertEquals("1000 mB of minecraft:water / 32000 mB\n", run("pipe 0 64 0 north"));
		assertTrue(run("give minecraft:bucket", "use 0 64 0 north", "held").contains("1 minecraft:water_bucket"));
		// The diamond makes tank 100 the tank of Player, so Bob is turned away.
		run("give minecraft:diamond", "use 0 64 0 north", "player Bob");
		assertTrue(run("give minecraft:water_bucket", "use 0 64 0 north").contains("[action bar] This tank belongs to another player"));
		place(2, "101");
		// With public tanks disabled, a survival player is refused, but a creative one can still
		// empty the bucket in.
		run("config endertanks.toml access_settings.allowPublicTanks false", "reload");
		assertTrue(run("give minecraft:water_bucket", "use 2 64 0 north").contains("[action bar] Public tanks are disabled"));
		assertTrue(run("creative on", "use 2 64 0 north", "pipe 2 64 0 north").contains("1000 mB"));
		run("config endertanks.toml access_settings.allowPublicTanks true", "reload");
	}

	@Test
	void dyesRecolourTheRingLookedAt()
	{
		run("player Player", "creative off", "give endertanks:ender_tank[endertanks:network={code:\"200\"}]", "place 10 64 0 up", "pipe 10 64 0 up fill minecraft:lava 1000", "give minecraft:red_dye 3");
		// Three uses at three heights of the north face use two of the three dyes and change the
		// second and third tints. Recolouring changes the code, so the lava of code 200 is left
		// behind and the tank shows an empty network.
		run("use 10 64 0 north 0.5 0.75 0.0", "use 10 64 0 north 0.5 0.5 0.0", "use 10 64 0 north 0.5 0.95 0.0");
		assertTrue(run("frame 10 64 0 north", "held").contains("Block tints FFFFFF A53A35 A53A35 FFFFFF\n1 minecraft:red_dye"));
		assertEquals("empty / 32000 mB\n", run("pipe 10 64 0 up"));
		// With in-world recolouring off the dye does nothing. Once it is back on, the emerald
		// makes the tank a blue team tank, so a player on no team is refused.
		run("config endertanks.toml inWorldRecoloring false", "reload", "use 10 64 0 north 0.5 0.2 0.0");
		assertTrue(run("frame 10 64 0 north").contains("Block tints FFFFFF A53A35 A53A35 FFFFFF"));
		run("config endertanks.toml inWorldRecoloring true", "reload", "give minecraft:emerald", "team blue", "use 10 64 0 north", "team none", "give minecraft:red_dye");
		assertTrue(run("use 10 64 0 north 0.5 0.2 0.0").contains("This tank belongs to another team"));
	}

	@Test
	void upgradesRaiseCapacityAndPumpsWithinTheirLimits()
	{
		place(20, "300");
		// One pearl use and three eyes bring the tank to 240000 mB. A fourth eye stops at the
		// 256000 maximum, and a fifth is handed back; the two nether stars stay in hand.
		assertTrue(run("give minecraft:ender_pearl 20", "use 20 64 0 north", "give minecraft:ender_eye 5", "use 20 64 0 north", "use 20 64 0 north", "use 20 64 0 north", "pipe 20 64 0 north").contains("/ 240000 mB"));
		assertTrue(run("use 20 64 0 north", "pipe 20 64 0 north").contains("empty / 256000 mB"));
		assertTrue(run("use 20 64 0 north", "held").contains("This tank is as large as it gets\n1 minecraft:ender_eye"));
		assertTrue(run("give minecraft:nether_star 2", "use 20 64 0 north", "held").contains("2 minecraft:nether_star"));
		place(22, "301");
		// A second nether star is refused on tank 301. Four of the nine pistons go in as pumps and
		// the fifth is refused, which leaves 5; in creative the pearl is not used up.
		run("give minecraft:nether_star 2", "use 22 64 0 north");
		assertTrue(run("use 22 64 0 north", "held").contains("This upgrade was already applied to this tank\n1 minecraft:nether_star"));
		run("give minecraft:piston 9");
		for (int i = 0; i < 4; i++) run("use 22 64 0 north");
		assertTrue(run("use 22 64 0 north", "held").contains("This tank has all the pumps it can take\n5 minecraft:piston"));
		assertTrue(run("creative on", "give minecraft:ender_pearl", "use 22 64 0 north", "held").contains("1 minecraft:ender_pearl"));
	}

	@Test
	void comparatorCyclesTheComparedHandler()
	{
		place(30, "400");
		assertTrue(run("give minecraft:comparator", "use 30 64 0 north").contains("[action bar]  :Redstone Comparator Fluid"));
	}

	@Test
	void enderBucketLinksThenMovesFluidThroughItsNetwork()
	{
		place(40, "500");
		// The unlinked bucket takes code 500 from the tank it is used on. Picking up the source at
		// 42 puts 1000 mB in the network, and sneaking places it back at 44. A creative pickup at
		// 45 adds nothing, so the network ends up empty.
		assertTrue(run("give endertanks:ender_bucket", "use 40 64 0 north").contains("Ender bucket linked to code 500"));
		run("setblock 42 64 0 minecraft:water", "useitem 42 64 0 up");
		// This passes only if the setblock at 43 prints nothing and the block at 42 is air.
		assertEquals("minecraft:air", run("setblock 43 64 0 minecraft:air").isEmpty() ? blockAt(42) : "");
		assertEquals("1000 mB of minecraft:water / 32000 mB\n", run("pipe 40 64 0 north"));
		run("setblock 44 63 0 minecraft:obsidian", "sneak on", "useitem 44 63 0 up", "sneak off");
		assertEquals("minecraft:water", blockAt(44));
		run("setblock 45 64 0 minecraft:water", "creative on", "useitem 45 64 0 up");
		assertEquals("empty / 32000 mB\n", run("pipe 40 64 0 north"));
	}

	static String blockAt(int x)
	{
		return net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(Booted.host.level().getBlockState(new net.minecraft.core.BlockPos(x, 64, 0)).getBlock()).toString();
	}

	@Test
	void heldTankAndBucketAreFluidContainersOfTheirNetwork()
	{
		run("give endertanks:ender_tank[endertanks:network={code:\"600\"}]");
		// The held tank of code 600 takes only 32000 of the 40000 offered. A bucket of the same
		// code drains 2000 from that network, which the placed tank then shows as 30000.
		assertEquals("Filled 32000 mB", run("held fill minecraft:water 40000").split("\n")[0]);
		run("give endertanks:ender_bucket[endertanks:network={code:\"600\"}]");
		assertEquals("Drained 2000 mB", run("held drain 2000").split("\n")[0]);
		place(50, "600");
		assertEquals("30000 mB of minecraft:water / 32000 mB\n", run("pipe 50 64 0 north"));
	}

	@Test
	void emptyHandShowsTheTankInfoOneLineAFrame()
	{
		place(60, "700");
		// Using an empty hand starts the info display, and each frame shows the next line.
		run("pipe 60 64 0 north fill minecraft:water 3000", "give minecraft:air", "use 60 64 0 north");
		assertEquals("[action bar]  Code: 700\n", run("frame"));
		assertEquals("[action bar]  Fluid Water [3.0K/32K mB]\n", run("frame"));
	}

	@Test
	void craftingTakesTheCodeFromTheFirstColouredWool()
	{
		// Lime wool in the bottom row gives code 555, and a lone obsidian matches no recipe.
		assertTrue(run("craft minecraft:obsidian,minecraft:ender_pearl,minecraft:obsidian minecraft:obsidian,minecraft:cauldron,minecraft:obsidian minecraft:obsidian,minecraft:lime_wool,minecraft:obsidian").contains("\"Ender Tank\" | Code: 555"));
		assertTrue(run("craft -,minecraft:ender_pearl,- -,minecraft:bucket,-").contains("1 endertanks:ender_bucket"));
		assertEquals("No recipe\n", run("craft minecraft:obsidian"));
	}

	@Test
	void creativeTabNamesTooltipsTintsAndTypes()
	{
		String tab = run("tab");
		assertTrue(tab.contains("Code: 000 tints FFFFFF FFFFFF FFFFFF FFFFFF type 0.0\n") && tab.contains("Code: FFF tints FFFFFF 262626 262626 262626 type 0.0\n1 endertanks:ender_bucket"));
		place(70, "7A0");
		place(72, "7B0");
		// As a member of team red, Player turns 70 into a team tank with an emerald and 72 into a
		// personal tank with a diamond. The dropped items show types 2.0 and 1.0.
		run("team red", "give minecraft:emerald", "use 70 64 0 north", "give minecraft:diamond", "use 72 64 0 north", "give minecraft:air");
		assertTrue(run("break 70 64 0").contains("\"Team Ender Tank\" | Code: 7A0 | Owner: red tints FFFFFF 464646 8946C2 FFFFFF type 2.0"));
		assertTrue(run("break 72 64 0").contains("\"Personal Ender Tank\" | Code: 7B0 | Owner: Player tints FFFFFF 464646 323E9A FFFFFF type 1.0"));
		run("team none");
	}

	@Test
	void sneakingWithAnUpgradeOrDyeOutlinesTheTankOrRing()
	{
		place(80, "800");
		run("sneak on", "give minecraft:piston");
		// Sneaking with a piston draws 48 outlines. A dye aimed at the top face near its edge
		// draws 12 and one aimed at the north face draws none, and without sneaking nothing is
		// outlined.
		assertEquals(48, run("frame 80 64 0 north").split("Outline").length - 1);
		run("give minecraft:blue_dye");
		assertEquals(12, run("frame 80 64 0 up 0.5 0.95 0.25").split("Outline").length - 1);
		assertFalse(run("frame 80 64 0 north 0.5 0.95 0.0").contains("Outline"));
		run("sneak off");
		assertFalse(run("give minecraft:piston", "frame 80 64 0 north").contains("Outline"));
	}
}
