// Stand-in for Minecraft 1.21.1's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries
{
	public static final Registry<Registry<?>> REGISTRY = new Registry<>(null);
	// In register-event order.
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create("data_component_type", null);
	public static final Registry<Fluid> FLUID = create("fluid", "empty");
	/**
	 * Starts empty, so get on an unknown id yields null until air is registered; Minecraft's
	 * registry already holds vanilla blocks.
	 */
	public static final Registry<Block> BLOCK = create("block", "air");
	public static final Registry<Item> ITEM = create("item", "air");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create("block_entity_type", null);
	public static final Registry<RecipeType<?>> RECIPE_TYPE = create("recipe_type", null);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = create("recipe_serializer", null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create("creative_mode_tab", null);

	private static <T> Registry<T> create(String name, String defaultKey) { return Registry.register(REGISTRY, ResourceLocation.parse(name), new Registry<>(defaultKey)); }
}
