/*
 * Writes both config files before boot and checks how the client colour strings are parsed and
 * repaired. It then edits the common and client files while the game runs and checks that a reload
 * applies them to the team item list, the colours, the tank size and the chemical handler.
 */
package dallelin.endertanks;

import static dallelin.endertanks.Booted.run;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Config files edited before the start and while the game runs (a JVM of its own).
 */
class ModConfigTest
{
	@TempDir
	Path dir;

	@Test
	void coloursListsAndTankSizesAreTakenOnLoadAndReload() throws Exception
	{
		Files.createDirectories(dir.resolve("config"));
		// Colours accept #, 0x, 0o, 0b and 0d prefixes as well as plain numbers, and a leading
		// zero reads as octal: 0o17 and 017 both give 15, and 0b101 gives 5. The unreadable 0xZZ
		// is replaced by 0x49BD3D, and that value is written back into the file.
		Files.writeString(dir.resolve("config/endertanks-client.toml"), "[color_values]\nwhite = \"#00FF00\"\norange = \"0o17\"\nmagenta = \"0b101\"\nlight_blue = \"12\"\nyellow = \"0d7\"\nlime = \"0xZZ\"\npink = \"017\"\n");
		Files.writeString(dir.resolve("config/endertanks.toml"), "[integration]\nstoreMekanismChemicals = false\n");
		Booted.boot(dir);
		assertArrayEquals(new int[] { 0x00FF00, 15, 5, 12, 7, 0x49BD3D, 15 }, Arrays.copyOf(Values.colorValues, 7));
		assertTrue(Files.readString(dir.resolve("config/endertanks-client.toml")).contains("lime = \"0x49BD3D\""));

		run("config endertanks.toml upgrade_items.convertToTeam minecraft:nether_star,tag|minecraft:wool", "config endertanks.toml capacity_settings.tankSizeMin 300",
			"config endertanks-client.toml color_values.white 0x0000FF", "reload");
		assertTrue(Values.listTeam.contains(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:red_wool"))));
		assertTrue(Values.listTeam.contains(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:nether_star"))));
		assertFalse(Values.listTeam.contains(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:emerald"))));
		assertEquals(0x0000FF, Values.colorValues[0]);
		// Raising tankSizeMin to 300, past the default max of 256, lifts tankSizeMax to 300 both
		// in memory and in the file. A new tank therefore holds 300000 mB.
		assertEquals(300, Configs.UPGRADE_SETTINGS.tankSizeMax.get());
		assertTrue(Files.readString(dir.resolve("config/endertanks.toml")).contains("tankSizeMax = 300"));
		run("give endertanks:ender_tank", "place 0 64 0 up");
		assertEquals("empty / 300000 mB\n", run("pipe 0 64 0 up"));
		assertEquals("No chemical handler on that side\n", run("chem 0 64 0 up"));
	}
}
