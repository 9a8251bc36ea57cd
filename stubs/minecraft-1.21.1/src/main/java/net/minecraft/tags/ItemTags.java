// Stand-in for Minecraft 1.21.1's ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags
{
	public static final TagKey<Item> WOOL = TagKey.create(Registries.ITEM, ResourceLocation.parse("wool"));
}
