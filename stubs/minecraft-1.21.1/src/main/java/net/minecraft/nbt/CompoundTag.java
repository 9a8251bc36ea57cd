// Stand-in for Minecraft 1.21.1's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag
{
	final Map<String, Tag> tags = new HashMap<>();

	public byte getId() { return TAG_COMPOUND; }

	public Tag put(String key, Tag tag) { return tags.put(key, tag); }

	public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }

	public void putInt(String key, int value) { put(key, NumericTag.valueOf(value)); }

	public void putLong(String key, long value) { put(key, NumericTag.valueOf(value)); }

	public Tag get(String key) { return tags.get(key); }

	public boolean contains(String key) { return tags.containsKey(key); }

	public boolean contains(String key, int type)
	{
		Tag tag = tags.get(key);
		return tag != null && (tag.getId() == type || (type == TAG_ANY_NUMERIC && tag instanceof NumericTag));
	}

	private NumericTag number(String key) { return contains(key, TAG_ANY_NUMERIC) ? (NumericTag) tags.get(key) : NumericTag.valueOf(0); }

	public String getString(String key) { return contains(key, TAG_STRING) ? tags.get(key).getAsString() : ""; }

	public int getInt(String key) { return number(key).getAsInt(); }

	public long getLong(String key) { return number(key).getAsLong(); }

	public CompoundTag getCompound(String key) { return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag(); }

	public ListTag getList(String key, int type) { return contains(key, TAG_LIST) && tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type) ? list : new ListTag(); }

	public void remove(String key) { tags.remove(key); }

	public Set<String> getAllKeys() { return tags.keySet(); }

	public boolean isEmpty() { return tags.isEmpty(); }

	public CompoundTag copy()
	{
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.put(key, tag.copy()));
		return copy;
	}

	public String toString() { return SnbtPrinter.write(this, null); }
}
