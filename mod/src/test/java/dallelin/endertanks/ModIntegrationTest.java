/*
 * Boots the mod once and checks the Jade and The One Probe tooltips and the Mekanism chemical
 * handler of a tank. Each test first places its own tank holding 3000 mB of water. The Jade
 * toggles and the sneak flag are shared host state, so place turns sneaking off and the Jade test
 * turns its toggles back on.
 */
package dallelin.endertanks;

import static dallelin.endertanks.Booted.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jade, The One Probe and Mekanism chemicals, played by the host example.
 */
class ModIntegrationTest
{
	@TempDir
	static Path dir;

	@BeforeAll
	static void boot() throws Exception
	{
		Booted.boot(dir);
	}

	static void place(int x, String code, String face)
	{
		run("sneak off");
		Booted.place(x, code, face);
		run("pipe " + x + " 64 0 " + face + " fill minecraft:water 3000");
	}

	@Test
	void jadeShowsBasicLinesAndDetailsAsItsTogglesAllow()
	{
		place(0, "100", "up");
		assertEquals("Jade:  Code: 100\n", run("jade 0 64 0"));
		// Sneaking adds the contents, the pump and the compared handler, whose name ends the
		// output.
		String details = run("sneak on", "jade 0 64 0");
		assertTrue(details.startsWith("Jade:  Code: 100\nJade:  Fluid Water [3.0K/32K mB]\nJade:  Pump: none\nJade: IElement[shown=item 1 minecraft:comparator"), details);
		assertTrue(details.endsWith("Fluid\n"));
		assertEquals("Jade:  Fluid Water [3.0K/32K mB]\n", run("jade endertanks:hud.basic off", "jade endertanks:hud.status off", "jade 0 64 0"));
		assertEquals("Jade:  Code: 100\n", run("jade endertanks:hud.basic on", "jade endertanks:hud.contents off", "jade 0 64 0"));
		assertEquals("Jade: Waiting for tank data\n", run("jade 0 64 0 noserver"));
		run("jade endertanks:hud.contents on", "jade endertanks:hud.status on");
	}

	@Test
	void theOneProbeElementTravelsAndRendersItsLines()
	{
		place(10, "200", "up");
		// Each line is 10 pixels high: one line makes a 60x10 element, and the four extended lines
		// make it 156x40.
		assertEquals("TOP element 60x10\n[draw] \" Code: 200\" at 0,0\n", run("top 10 64 0"));
		String extended = run("top 10 64 0 extended");
		assertTrue(extended.startsWith("TOP element 156x40\n[draw] \" Code: 200\" at 0,0\n[draw] \" Fluid Water [3.0K/32K mB]\" at 0,10\n[draw] \" Pump: none\" at 0,20\n[draw] \"Fluid\" at 10,30\n[draw] minecraft:textures/item/comparator.png at 3,30"), extended);
	}

	@Test
	void chemicalsShareTheNetworkByFaceAndPump()
	{
		place(20, "300", "up");
		// 32000 of the 40000 hydrogen go in beside the 3000 mB of water. Oxygen is refused while
		// hydrogen is held, and a side face has no chemical handler.
		assertEquals("Left over: 8000 mekanism:hydrogen\n", run("chem 20 64 0 up insert mekanism:hydrogen 40000"));
		assertEquals("Left over: 100 mekanism:oxygen\n", run("chem 20 64 0 down insert mekanism:oxygen 100"));
		assertEquals("No chemical handler on that side\n", run("chem 20 64 0 east"));
		assertEquals("Extracted: 2000 mekanism:hydrogen\n", run("chem 20 64 0 down extract 2000"));
		assertTrue(run("sneak on", "jade 20 64 0").contains("Jade:  Chemical chemical.mekanism.hydrogen [30.0K/32K mB]"));
		assertTrue(run("sneak off", "give minecraft:comparator", "use 20 64 0 up", "use 20 64 0 up").endsWith("Comparator Chemical\n"));
		assertEquals("Comparator reads 14\n", run("comparator 20 64 0"));
		// Powered by the redstone block next to it, the tank's top face takes no input and its
		// bottom face gives nothing out.
		run("setblock 21 64 0 minecraft:redstone_block");
		assertEquals("Left over: 5 mekanism:hydrogen\n", run("chem 20 64 0 up insert mekanism:hydrogen 5"));
		assertTrue(run("chem 20 64 0 down extract 5").startsWith("Extracted: 0 "));
		place(30, "301", "north");
		// Tank 302 at z -1 faces north with tank 301 behind it. After the piston upgrade and 20
		// ticks, 1000 of the 5000 mB have moved across.
		run("chem 30 64 0 north insert mekanism:hydrogen 5000", "give endertanks:ender_tank[endertanks:network={code:\"302\"}]", "place 30 64 -1 north", "give minecraft:piston", "use 30 64 -1 north", "tick 20");
		assertEquals("1000 mekanism:hydrogen\n", run("chem 30 64 -1 north"));
		assertEquals("4000 mekanism:hydrogen\n", run("chem 30 64 0 north"));
	}
}
