// Stand-in for Minecraft 1.21.1's NbtIo.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads and writes SNBT text here, where Minecraft's NbtIo uses binary NBT.
 */
public final class NbtIo
{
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
