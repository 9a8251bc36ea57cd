// Stand-in for Minecraft 1.21.1's NbtOps.
package net.minecraft.nbt;

import java.util.Map;
import java.util.stream.Stream;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class NbtOps implements DynamicOps<Tag>
{
	public static final NbtOps INSTANCE = new NbtOps();

	private static <R> DataResult<R> fail(Tag input) { return DataResult.error(() -> "Unexpected tag: " + input); }

	public Tag createString(String value) { return StringTag.valueOf(value); }

	public DataResult<String> getStringValue(Tag input) { return input instanceof StringTag tag ? DataResult.success(tag.getAsString()) : fail(input); }

	/**
	 * Keeps longs and bytes and cuts any other number to an int, so 2.7 becomes 2; Minecraft's
	 * NbtOps stores a double tag.
	 */
	public Tag createNumeric(Number value) { return NumericTag.valueOf(value); }

	public DataResult<Number> getNumberValue(Tag input) { return input instanceof NumericTag tag ? DataResult.success(tag.getAsNumber()) : fail(input); }

	public Tag createBoolean(boolean value) { return NumericTag.valueOf((byte) (value ? 1 : 0)); }

	public DataResult<Boolean> getBooleanValue(Tag input) { return input instanceof NumericTag tag ? DataResult.success(tag.getAsByte() != 0) : fail(input); }

	public Tag emptyMap() { return new CompoundTag(); }

	public Tag set(Tag map, String key, Tag value)
	{
		((CompoundTag) map).put(key, value);
		return map;
	}

	public DataResult<Map<String, Tag>> getMap(Tag input) { return input instanceof CompoundTag tag ? DataResult.success(tag.tags) : fail(input); }

	public Tag createList(Stream<Tag> values)
	{
		ListTag list = new ListTag();
		values.forEach(list::add);
		return list;
	}

	public DataResult<Stream<Tag>> getStream(Tag input) { return input instanceof ListTag list ? DataResult.success(list.stream()) : fail(input); }
}
