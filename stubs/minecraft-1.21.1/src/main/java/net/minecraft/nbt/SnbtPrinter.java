// Stand-in for Minecraft 1.21.1's SNBT writers (StringTagVisitor, SnbtPrinterTagVisitor).
package net.minecraft.nbt;

import java.util.stream.Collectors;

final class SnbtPrinter
{
	static String write(Tag tag, String indent)
	{
		String inner = indent == null ? null : indent + "    ", sep = indent == null ? "," : ",\n" + inner;
		String open = indent == null ? "" : "\n" + inner, close = indent == null ? "" : "\n" + indent;

		if (tag instanceof CompoundTag compound)
			return compound.isEmpty() ? "{}" : compound.getAllKeys().stream().sorted().map(key -> (key.matches("[A-Za-z0-9._+-]+") ? key : quote(key)) + ":" + write(compound.get(key), inner)).collect(Collectors.joining(sep, "{" + open, close + "}"));
		if (tag instanceof ListTag list)
			return list.isEmpty() ? "[]" : list.stream().map(element -> write(element, inner)).collect(Collectors.joining(sep, "[" + open, close + "]"));
		if (tag instanceof NumericTag number)
			return number.getAsNumber() + (tag.getId() == Tag.TAG_BYTE ? "b" : tag.getId() == Tag.TAG_LONG ? "L" : "");
		return quote(tag.getAsString());
	}

	/**
	 * Always uses double quotes; Minecraft picks single quotes when a double quote comes first in
	 * the text.
	 */
	static String quote(String text) { return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
