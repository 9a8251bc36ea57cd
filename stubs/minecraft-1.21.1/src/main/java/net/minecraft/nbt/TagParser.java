// Stand-in for Minecraft 1.21.1's TagParser.
package net.minecraft.nbt;

public final class TagParser
{
	private final String text;
	private int cursor;

	private TagParser(String text)
	{
		this.text = text;
	}

	public static CompoundTag parseTag(String text)
	{
		TagParser parser = new TagParser(text);
		Tag tag = parser.value();
		if (!(tag instanceof CompoundTag compound) || parser.peek() != 0) throw parser.error("Expected one compound");
		return compound;
	}

	/**
	 * Minecraft's parser throws CommandSyntaxException instead.
	 */
	private IllegalArgumentException error(String message) { return new IllegalArgumentException(message + " at position " + cursor); }

	private char peek()
	{
		while (cursor < text.length() && Character.isWhitespace(text.charAt(cursor))) cursor++;
		return cursor < text.length() ? text.charAt(cursor) : 0;
	}

	private void expect(char wanted)
	{
		if (peek() != wanted) throw error("Expected '" + wanted + "'");
		cursor++;
	}

	private Tag value()
	{
		char next = peek();

		if (next == '{' || next == '[')
		{
			cursor++;
			CompoundTag compound = new CompoundTag();
			ListTag list = new ListTag();

			while (peek() != (next == '{' ? '}' : ']'))
			{
				if (next == '{')
				{
					String key = word();
					expect(':');
					compound.put(key, value());
				}
				else list.add(value());

				if (peek() != ',') break;
				cursor++;
			}

			expect(next == '{' ? '}' : ']');
			return next == '{' ? compound : list;
		}

		boolean quoted = next == '"' || next == '\'';
		String word = word();
		if (quoted) return StringTag.valueOf(word);
		// Out-of-range numbers such as 300b or 99999999999 throw NumberFormatException here;
		// Minecraft falls back to a string tag.
		if (word.matches("[-+]?\\d+[bB]")) return NumericTag.valueOf(Byte.parseByte(word.substring(0, word.length() - 1)));
		if (word.matches("[-+]?\\d+[lL]")) return NumericTag.valueOf(Long.parseLong(word.substring(0, word.length() - 1)));
		if (word.matches("[-+]?\\d+")) return NumericTag.valueOf(Integer.parseInt(word));
		if (word.equals("true") || word.equals("false")) return NumericTag.valueOf((byte) (word.equals("true") ? 1 : 0));
		// Decimals such as 1.5 end here as strings; Minecraft reads them as float or double tags.
		return StringTag.valueOf(word);
	}

	private String word()
	{
		char quote = peek();
		StringBuilder out = new StringBuilder();

		if (quote == '"' || quote == '\'')
		{
			for (cursor++; cursor < text.length() && text.charAt(cursor) != quote; cursor++)
				out.append(text.charAt(cursor) == '\\' ? text.charAt(++cursor) : text.charAt(cursor));
			expect(quote);
		}
		else
			while (cursor < text.length() && String.valueOf(text.charAt(cursor)).matches("[A-Za-z0-9._+-]")) out.append(text.charAt(cursor++));

		if (out.isEmpty() && quote != '"' && quote != '\'') throw error("Expected a value");
		return out.toString();
	}
}
