// Stand-in for NeoForge 21.1's FluidUtil.
package net.neoforged.neoforge.fluids;

import java.util.Optional;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

/**
 * Holds only a few of NeoForge's FluidUtil helpers.
 */
public final class FluidUtil
{
	public static Optional<IFluidHandlerItem> getFluidHandler(ItemStack stack) { return Optional.ofNullable(stack.getCapability(Capabilities.FluidHandler.ITEM)); }

	public static boolean interactWithFluidHandler(Player player, InteractionHand hand, IFluidHandler handler)
	{
		ItemStack held = player.getItemInHand(hand);
		ItemStack result = transfer(held.copyWithCount(1), handler, true, player);
		if (result == null) result = transfer(held.copyWithCount(1), handler, false, player);
		if (result == null) return false;

		if (!player.getAbilities().instabuild)
		{
			held.shrink(1);
			if (held.isEmpty()) player.setItemInHand(hand, result);
			else if (!player.getInventory().add(result)) player.drop(result, false);
		}

		return true;
	}

	private static ItemStack transfer(ItemStack container, IFluidHandler handler, boolean fillContainer, Player player)
	{
		IFluidHandlerItem item = container.getCapability(Capabilities.FluidHandler.ITEM);
		FluidStack moved = item == null ? FluidStack.EMPTY : fillContainer ? tryFluidTransfer(item, handler, Integer.MAX_VALUE, true) : tryFluidTransfer(handler, item, Integer.MAX_VALUE, true);
		if (moved.isEmpty()) return null;

		SoundEvent sound = moved.getFluidType().getSound(player, player.level(), player.blockPosition(), fillContainer ? SoundActions.BUCKET_FILL : SoundActions.BUCKET_EMPTY);
		if (sound != null) player.level().playSound(null, player.blockPosition(), sound, SoundSource.BLOCKS, 1.0F, 1.0F);
		return item.getContainer();
	}

	public static FluidStack tryFluidTransfer(IFluidHandler destination, IFluidHandler source, int maxAmount, boolean doTransfer)
	{
		FluidStack drainable = source.drain(maxAmount, IFluidHandler.FluidAction.SIMULATE);
		int fillable = drainable.isEmpty() ? 0 : destination.fill(drainable, IFluidHandler.FluidAction.SIMULATE);
		if (fillable <= 0) return FluidStack.EMPTY;

		drainable.setAmount(fillable);
		if (!doTransfer) return drainable;

		FluidStack drained = source.drain(drainable, IFluidHandler.FluidAction.EXECUTE);
		if (!drained.isEmpty()) drained.setAmount(destination.fill(drained, IFluidHandler.FluidAction.EXECUTE));
		return drained;
	}
}
