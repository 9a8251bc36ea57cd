/*
 * Registers the tank block, its block entity type, the tank and bucket items, a creative tab and
 * the crafting recipe serializer through Forge registry events on the mod bus, and keeps the
 * created objects in static fields of Values for later lookup. The item handler reads
 * Values.blockEnderTank, so it relies on Forge firing block registration before item registration.
 */
package dallelin.endertanks;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;

import dallelin.core.common.MyCreativeTab;
import dallelin.core.common.RegistryHelper;
import dallelin.endertanks.common.block.BlockEnderTank;
import dallelin.endertanks.common.crafting.EnderRecipe;
import dallelin.endertanks.common.item.ItemBlockEnderTank;
import dallelin.endertanks.common.item.ItemEnderBucket;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

@Mod.EventBusSubscriber(modid = "endertanks", bus = Mod.EventBusSubscriber.Bus.MOD)
class Register
{
	@SubscribeEvent
	public static void registerBlocks(RegistryEvent.Register<Block> event)
	{
		IForgeRegistry<Block> registry = event.getRegistry();

		Values.blockEnderTank = RegistryHelper.register(registry, new BlockEnderTank(), "endertanks:ender_tank");
	}

	@SubscribeEvent
	public static void registerTileEntities(RegistryEvent.Register<BlockEntityType<?>> event)
	{
		IForgeRegistry<BlockEntityType<?>> registry = event.getRegistry();

		Values.tileEnderTank = RegistryHelper.register(registry, TileEntityEnderTank::new, "endertanks:ender_tank.tank", new Block[0]);
	}

	@SubscribeEvent
	public static void registerItems(RegistryEvent.Register<Item> event)
	{
		IForgeRegistry<Item> registry = event.getRegistry();

		// The tab must exist before stackable() reads Values.tabEnderTanks on the next lines.
		Values.tabEnderTanks = new MyCreativeTab("EnderTanks");

		RegistryHelper.register(registry, new ItemBlockEnderTank(Values.blockEnderTank, stackable()));
		Values.itemEnderBucket = RegistryHelper.register(registry, new ItemEnderBucket(singleton()), "endertanks:ender_bucket");

		// Runs after both items are registered, so the icon stack is built from the tank block
		// already stored in Values.
		setTabIcon();
	}

	private static Item.Properties stackable()
	{
		return new Item.Properties().m_41491_(Values.tabEnderTanks);
	}

	private static Item.Properties singleton()
	{
		// Starts from the same properties as stackable() and adds m_41487_(1), so the bucket also
		// gets the tab setup.
		return stackable().m_41487_(1);
	}

	private static void setTabIcon()
	{
		Values.tabEnderTanks.setIcon(new ItemStack(Values.blockEnderTank));
	}

	@SubscribeEvent
	public static void registerRecipes(RegistryEvent.Register<RecipeSerializer<?>> event)
	{
		IForgeRegistry<RecipeSerializer<?>> registry = event.getRegistry();

		// The registry name is set before the serializer goes into the registry, and the cast
		// matches the registry's generic type.
		registry.register((RecipeSerializer<?>) new EnderRecipe.Serializer().setRegistryName("endertanks:crafting"));
	}
}
