// Stand-in for Minecraft 1.21.1's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public record Ingredient(List<Item> items, List<TagKey<Item>> tags)
{
	public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());

	public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::encode, Ingredient::decode);

	private static <T> T encode(DynamicOps<T> ops, Ingredient ingredient)
	{
		List<T> values = new ArrayList<>();
		// Always writes a list, even for one entry, which the game writes as a single object.
		for (Item item : ingredient.items) values.add(ops.set(ops.emptyMap(), "item", ops.createString(BuiltInRegistries.ITEM.getKey(item).toString())));
		for (TagKey<Item> tag : ingredient.tags) values.add(ops.set(ops.emptyMap(), "tag", ops.createString(tag.location().toString())));
		return ops.createList(values.stream());
	}

	private static <T> DataResult<Ingredient> decode(DynamicOps<T> ops, T input)
	{
		Ingredient ingredient = new Ingredient(new ArrayList<>(), new ArrayList<>());

		for (T value : ops.getStream(input).result().map(stream -> stream.toList()).orElse(List.of(input)))
		{
			DataResult<String> item = ops.get(value, "item").flatMap(ops::getStringValue), tag = ops.get(value, "tag").flatMap(ops::getStringValue);
			if (item.isSuccess() && BuiltInRegistries.ITEM.get(ResourceLocation.parse(item.value())) != Items.AIR) ingredient.items.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item.value())));
			else if (tag.isSuccess()) ingredient.tags.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag.value())));
			else return DataResult.error(() -> "Expected a known item or a tag: " + value);
		}

		return DataResult.success(ingredient);
	}

	public boolean test(ItemStack stack) { return items.isEmpty() && tags.isEmpty() ? stack.isEmpty() : items.contains(stack.getItem()) || tags.stream().anyMatch(stack::is); }
}
