// Stand-in for FML's GameRegistry (Forge 9.10).
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry
{
	public static final Map<String, Object> names = new LinkedHashMap<String, Object>();

	// The item's (int) constructor adds 256 back, so the item gets the block's id
	public static void registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name)
	{
		try
		{
			itemClass.getConstructor(int.class).newInstance(block.field_71990_ca - 256);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException("Cannot make the item for block " + name, e);
		}
		names.put(name, block);
	}

	public static void registerItem(Item item, String name)
	{
		names.put(name, item);
	}

	// Saves under the name; the alternative names load into the same class
	public static void registerTileEntityWithAlternatives(Class<? extends TileEntity> type, String name, String... alternatives)
	{
		TileEntity.func_70306_a(type, name);
		for (String alternative : alternatives) TileEntity.field_70326_a.put(alternative, type);
	}

	public static void addRecipe(ItemStack output, Object... pattern)
	{
		CraftingManager.func_77594_a().func_92103_a(output, pattern);
	}
}
