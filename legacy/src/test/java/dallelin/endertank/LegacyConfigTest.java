/*
 * Boots the legacy host once over a config file written beforehand and checks that its values
 * reach Values. A tank block ID of 0 leaves the block, the bucket, the tank store, the bucket
 * recipe and the Waila body all absent, while the colour and personal item entries are still read.
 */
package dallelin.endertank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.LegacyHost;
import net.minecraft.item.Item;

/**
 * A start with an edited config file (each test class runs in its own JVM).
 */
class LegacyConfigTest
{
	@TempDir
	File dir;

	@Test
	void editedValuesAreReadAndIdZeroDisablesTankAndBucket() throws Exception
	{
		new File(dir, "config").mkdirs();
		Files.write(new File(dir, "config/EnderTanks.cfg").toPath(), String.join("\n", "block {", "    I:idEnderTank=0", "}",
			"ColorValues {", "    I:Red=255", "}", "Personal-ItemID {", "    I:idPersonalItem=368", "}").getBytes());
		LegacyHost host = new LegacyHost(dir, false);
		host.boot();
		// The Red entry lands in slot 14 of colorValues.
		assertEquals(255, Values.colorValues[14]);
		assertEquals(Item.field_77730_bn, Values.itemPersonal);
		assertNull(Values.blockEnderTank);
		assertNull(Values.itemEnderBucket);
		assertEquals(0, Values.tankStorage.size());
		assertEquals("No recipe\n", host.run("craft -,enderPearl,- -,bucket,-"));
		assertEquals("Waila {}\n", host.run("waila off"));
	}
}
