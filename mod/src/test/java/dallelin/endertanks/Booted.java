package dallelin.endertanks;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import host.ModHost;

/**
 * The mod booted by the host example in a run folder; run answers what the game printed.
 */
class Booted
{
	static ModHost host;

	static ModHost boot(Path runDir) throws Exception
	{
		host = new ModHost(runDir);
		host.boot();
		return host;
	}

	/**
	 * Places a tank of the code at x 64 0, facing the clicked face.
	 */
	static void place(int x, String code, String face)
	{
		run("give endertanks:ender_tank[endertanks:network={code:\"" + code + "\"}]", "place " + x + " 64 0 " + face);
	}

	static String run(String... lines)
	{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try
		{
			for (String line : lines) host.run(line);
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString().replace("\r", "");
	}
}
