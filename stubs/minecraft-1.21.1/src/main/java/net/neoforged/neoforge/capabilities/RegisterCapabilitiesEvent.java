// Stand-in for NeoForge 21.1's RegisterCapabilitiesEvent.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;

/**
 * No registerBlock or registerEntity here, unlike NeoForge.
 */
public class RegisterCapabilitiesEvent extends Event
{
	@SuppressWarnings("unchecked")
	public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider)
	{
		for (Block block : BuiltInRegistries.BLOCK)
			if (type.isValid(block.defaultBlockState()))
				capability.providers.computeIfAbsent(block, key -> new ArrayList<>()).add((level, pos, state, blockEntity, context) -> blockEntity != null && blockEntity.getType() == type ? provider.getCapability((BE) blockEntity, context) : null);
	}

	public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, ItemLike... items)
	{
		for (ItemLike item : items) capability.providers.computeIfAbsent(item.asItem(), key -> new ArrayList<>()).add(provider);
	}

	public void registerVanillaProviders()
	{
		// Bucket fluid handlers exist here only once this is called; NeoForge attaches them to
		// bucket items itself.
		for (Item item : BuiltInRegistries.ITEM) if (item instanceof BucketItem) registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new FluidBucketWrapper(stack), item);
	}
}
