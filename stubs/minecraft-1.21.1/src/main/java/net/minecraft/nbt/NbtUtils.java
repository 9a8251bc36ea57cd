// Stand-in for Minecraft 1.21.1's NbtUtils.
package net.minecraft.nbt;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils
{
	public static CompoundTag writeBlockState(BlockState state)
	{
		CompoundTag tag = new CompoundTag(), properties = new CompoundTag();
		tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		// Writes each value's lowercased toString; Minecraft writes the property's own serialized
		// name for the value.
		for (Property<?> property : state.getProperties()) properties.putString(property.getName(), String.valueOf(state.getValue(property)).toLowerCase());
		if (!properties.isEmpty()) tag.put("Properties", properties);
		return tag;
	}

	public static BlockState readBlockState(CompoundTag tag)
	{
		Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("Name")));
		BlockState state = block.defaultBlockState();
		CompoundTag properties = tag.getCompound("Properties");

		for (Property<?> property : state.getProperties())
			if (properties.contains(property.getName())) state = setValue(state, property, properties.getString(property.getName()));

		return state;
	}

	private static <T extends Comparable<T>> BlockState setValue(BlockState state, Property<T> property, String name)
	{
		for (T value : property.getPossibleValues()) if (String.valueOf(value).toLowerCase().equals(name)) return state.setValue(property, value);
		return state;
	}
}
