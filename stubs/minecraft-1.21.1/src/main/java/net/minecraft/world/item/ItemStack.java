// Stand-in for Minecraft 1.21.1 + NeoForge 21.1's ItemStack.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	public static final Codec<ItemStack> OPTIONAL_CODEC = Codec.of(ItemStack::encode, ItemStack::decodeOptional);
	public static final Codec<ItemStack> STRICT_CODEC = Codec.of(ItemStack::encode, ItemStack::decodeStrict);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count)
	{
		this.item = item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }

	public Item getItem() { return isEmpty() ? Items.AIR : item; }

	public boolean is(Item other) { return getItem() == other; }

	public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.getTag(tag).contains(getItem()); }

	public int getCount() { return isEmpty() ? 0 : count; }

	public void setCount(int count)
	{
		if (this != EMPTY) this.count = count;
	}

	public void grow(int amount) { setCount(count + amount); }

	public void shrink(int amount) { setCount(count - amount); }

	public void consume(int amount, LivingEntity entity)
	{
		if (!(entity instanceof Player player && player.getAbilities().instabuild)) shrink(amount);
	}

	public ItemStack split(int amount)
	{
		ItemStack split = copyWithCount(Math.min(amount, getCount()));
		shrink(split.getCount());
		return split;
	}

	/**
	 * Reads the item's fixed limit, so a stack cannot override it, unlike Minecraft, which reads
	 * the stack's max stack size component.
	 */
	public int getMaxStackSize() { return getItem().maxStackSize; }

	public ItemStack copy() { return copyWithCount(getCount()); }

	public ItemStack copyWithCount(int count)
	{
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	/**
	 * Sees only components set on this stack, as does getOrDefault; Minecraft also returns the
	 * item's default components.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

	public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) { return components.containsKey(type) ? get(type) : defaultValue; }

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }

	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) { return first.getItem() == second.getItem() && (first.isEmpty() || first.components.equals(second.components)); }

	public static boolean matches(ItemStack first, ItemStack second) { return first.getCount() == second.getCount() && isSameItemSameComponents(first, second); }

	public static int hashItemAndComponents(ItemStack stack) { return stack.isEmpty() ? 0 : 31 * stack.item.hashCode() + stack.components.hashCode(); }

	/**
	 * Ignores custom and item name components and always uses the item's name, unlike Minecraft.
	 */
	public Component getHoverName() { return getItem().getName(this); }

	public <T> T getCapability(ItemCapability<T, Void> capability) { return capability.getCapability(this, null); }

	public Tag save(HolderLookup.Provider registries)
	{
		if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
		return saveOptional(registries);
	}

	public Tag saveOptional(HolderLookup.Provider registries) { return OPTIONAL_CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), this).getOrThrow(); }

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) { return tag == null ? EMPTY : OPTIONAL_CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag).result().orElse(EMPTY); }

	/**
	 * Prints the full id, such as 3 minecraft:stone, where Minecraft prints only the path, as 3
	 * stone.
	 */
	public String toString() { return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()); }

	private static <T> T encode(DynamicOps<T> ops, ItemStack stack)
	{
		T map = ops.emptyMap();
		if (stack.isEmpty()) return map;
		ops.set(map, "id", ops.createString(BuiltInRegistries.ITEM.getKey(stack.item).toString()));
		if (stack.count != 1) ops.set(map, "count", ops.createNumeric(stack.count));

		T components = ops.emptyMap();
		for (Map.Entry<DataComponentType<?>, Object> entry : stack.components.entrySet())
			if (entry.getKey().codec() != null) ops.set(components, BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey()).toString(), encode(ops, entry.getKey(), entry.getValue()));
		if (!stack.components.isEmpty()) ops.set(map, "components", components);
		return map;
	}

	@SuppressWarnings("unchecked")
	private static <T, V> T encode(DynamicOps<T> ops, DataComponentType<V> type, Object value) { return type.codec().encodeStart(ops, (V) value).getOrThrow(); }

	private static <T> DataResult<ItemStack> decodeOptional(DynamicOps<T> ops, T input) { return decode(ops, input, true); }

	private static <T> DataResult<ItemStack> decodeStrict(DynamicOps<T> ops, T input) { return decode(ops, input, false); }

	private static <T> DataResult<ItemStack> decode(DynamicOps<T> ops, T input, boolean optional)
	{
		DataResult<String> id = ops.get(input, "id").flatMap(ops::getStringValue);
		Item item = id.isSuccess() ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.value())) : Items.AIR;
		// An unknown or air id gives EMPTY under the optional codec, where Minecraft's gives EMPTY
		// only for an empty map and errors otherwise; a malformed id throws here instead of
		// returning an error.
		if (item == Items.AIR) return optional ? DataResult.success(EMPTY) : DataResult.error(() -> "No item in " + input);

		// Accepts any count, where Minecraft's codec rejects counts outside 1 to 99.
		ItemStack stack = new ItemStack(item, ops.get(input, "count").flatMap(ops::getNumberValue).result().orElse(1).intValue());

		for (Map.Entry<String, T> entry : ops.get(input, "components").flatMap(ops::getMap).result().orElse(Map.of()).entrySet())
		{
			DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(entry.getKey()));
			DataResult<?> value = type == null ? DataResult.error(() -> "Unknown component " + entry.getKey()) : type.codec().parse(ops, entry.getValue());
			if (!value.isSuccess()) return DataResult.error(value.error());
			stack.components.put(type, value.value());
		}

		return DataResult.success(stack);
	}
}
