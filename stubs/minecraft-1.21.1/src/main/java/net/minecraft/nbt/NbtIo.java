// Stand-in for Minecraft 1.21.1's NbtIo: reads and writes a compound as an SNBT text file.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo
{
	// Null when there is no such file.
	public static CompoundTag read(Path file)
	{
		try { return Files.exists(file) ? TagParser.parseTag(Files.readString(file)) : null; }
		catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public static void write(CompoundTag tag, Path file)
	{
		try
		{
			Files.createDirectories(file.getParent());
			Files.writeString(file, SnbtPrinter.write(tag, ""));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
