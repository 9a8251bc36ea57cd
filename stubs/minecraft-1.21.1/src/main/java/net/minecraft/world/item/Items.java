// Stand-in for Minecraft 1.21.1's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items
{
	/**
	 * Registered as a plain Item here, though the game uses its own air item class for it.
	 */
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item BUCKET = register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16)));
	public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().stacksTo(1)));
	public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(Fluids.LAVA, new Item.Properties().stacksTo(1)));
	public static final Item COMPARATOR = register("comparator", new Item(new Item.Properties()));

	static
	{
		register("obsidian", new BlockItem(Blocks.OBSIDIAN, new Item.Properties()));
		register("cauldron", new BlockItem(Blocks.CAULDRON, new Item.Properties()));
		register("redstone_block", new BlockItem(Blocks.REDSTONE_BLOCK, new Item.Properties()));
		// These are plain items here, though the game gives ender pearls, ender eyes and pistons
		// their own item classes.
		for (String name : new String[] { "ender_pearl", "ender_eye", "diamond", "emerald", "nether_star", "piston" }) register(name, new Item(new Item.Properties()));

		for (DyeColor color : DyeColor.values())
		{
			Item wool = register(color.getName() + "_wool", new Item(new Item.Properties()));
			// These tags are filled in code here, whereas the game loads item tags from data
			// packs.
			BuiltInRegistries.ITEM.getTag(ItemTags.WOOL).add(wool);
			BuiltInRegistries.ITEM.getTag(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("forge", "wools/" + color.getName()))).add(wool);
			register(color.getName() + "_dye", new DyeItem(color, new Item.Properties()));
		}
	}

	private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(name), item); }
}
