package dallelin.endertank;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.LegacyHost;

/**
 * A start whose config names a personal item ID with no item (each test class runs in its own JVM).
 */
class LegacyConfigFallbackTest
{
	@TempDir
	File dir;

	@Test
	void personalItemIdWithNoItemFallsBackToDiamond() throws Exception
	{
		new File(dir, "config").mkdirs();
		Files.write(new File(dir, "config/EnderTanks.cfg").toPath(), String.join("\n", "Personal-ItemID {", "    I:idPersonalItem=4000", "}").getBytes());
		LegacyHost host = new LegacyHost(dir, false);
		host.boot();
		host.run("give dallelin.endertanks.tank code=1");
		host.run("place 0 64 0");
		host.run("give diamond");
		assertEquals("Used\n", host.run("use 0 64 0"));
	}
}
