// Stand-in for Minecraft 1.21.1's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * set and addAll come straight from ArrayList and skip the element-type check that Minecraft's
 * list applies on every add or replace.
 */
public class ListTag extends ArrayList<Tag> implements Tag
{
	public byte getId() { return TAG_LIST; }

	public byte getElementType() { return isEmpty() ? TAG_END : get(0).getId(); }

	public void add(int index, Tag tag)
	{
		if (!isEmpty() && tag.getId() != getElementType()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementType());
		super.add(index, tag);
	}

	public boolean add(Tag tag)
	{
		add(size(), tag);
		return true;
	}

	public CompoundTag getCompound(int index) { return index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag(); }

	public String getString(int index) { return index < size() && get(index) instanceof StringTag tag ? tag.getAsString() : ""; }

	public ListTag copy()
	{
		ListTag copy = new ListTag();
		for (Tag tag : this) copy.add(tag.copy());
		return copy;
	}

	public String toString() { return SnbtPrinter.write(this, null); }
}
