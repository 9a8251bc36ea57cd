package dallelin.endertank;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RecipeRegistry
{
	public static void loadRecipies()
	{
		// Tank: obsidian around an ender pearl over a cauldron.
		GameRegistry.addRecipe(new ItemStack(Values.blockEnderTank), "OEO", "OCO", "OOO", 'O', Block.field_72089_ap, 'E', Item.field_77730_bn, 'C', Item.field_77721_bz);
		// Bucket: an ender pearl over an empty bucket.
		GameRegistry.addRecipe(new ItemStack(Values.itemEnderBucket), "E", "B", 'E', Item.field_77730_bn, 'B', Item.field_77788_aw);
	}
}
