/*
 * Platform operations that the common code calls without depending on a mod loader: moving fluid
 * between items, the world and ender tanks, telling bucket handlers apart, and firing the
 * missing-handler event. NeoForgePlatform implements each of them.
 */
package dallelin.endertanks.platform;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

public interface IPlatformHelper
{

	InteractionResult transferFromItem(TileEntityEnderTank tank, ItemStack stack, Player player, InteractionHand hand);

	boolean pickupLiquid(ItemStack stack, Player player, InteractionHand hand, Level world, BlockPos pos, Direction facing);

	/**
	 * hitTypeBlock gates placing fluid into the world when the target has no fluid handler.
	 */
	boolean placeLiquid(ItemStack stack, Player player, InteractionHand hand, Level world, BlockPos pos, Direction facing, boolean hitTypeBlock);

	boolean isBucketHandler(ITankHandler<?> handler);

	/**
	 * In the NeoForge implementation, the result is a pass holding an empty string unless a
	 * listener cancels the event.
	 */
	InteractionResultHolder<String> fireMissingHandlerEvent(final String type, final CompoundTag data);

}
