/*
 * Three mixins cancel the built-in tank display of Jade, The One Probe and Mekanism's looking-at
 * info whenever the block being inspected is an ender tank, so those tools show none of their own
 * fluid bars for it. Each injection runs at the head of its target, checks the block entity and,
 * on a match, cancels before any of the target's code runs. The three are independent and share no
 * state. Remapping is off because the targets are other mods' names, which the game's mappings do
 * not cover.
 */
package dallelin.endertanks.mixins;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.apiimpl.providers.DefaultProbeInfoProvider;

import mekanism.common.integration.lookingat.LookingAtHelper;
import mekanism.common.integration.lookingat.LookingAtUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

import snownee.jade.addon.universal.FluidStorageProvider;
import snownee.jade.api.BlockAccessor;

public class ET_HideFluidBars
{
	@Mixin(FluidStorageProvider.class)
	public static class _Jade
	{
		/**
		 * Cancelling here stops Jade from writing any fluid storage data into the tag for an ender
		 * tank, so the client gets nothing to draw bars from.
		 */
		@Inject(method = "appendServerData(Lnet/minecraft/nbt/CompoundTag;Lsnownee/jade/api/BlockAccessor;)V", at = @At(value = "HEAD"), remap = false, cancellable = true)
		private void endertanks_HideFluidBars(CompoundTag data, BlockAccessor accessor, CallbackInfo callback)
		{
			if (accessor.getBlockEntity() instanceof TileEntityEnderTank) callback.cancel();
		}
	}
	
	@Mixin(DefaultProbeInfoProvider.class)
	public static class _TheOneProbe
	{
		@Inject(method = "showTankInfo", at = @At(value = "HEAD"), remap = false, cancellable = true)
		private void endertanks_HideFluidBars(IProbeInfo probeInfo, Level world, BlockPos pos, CallbackInfo callback)
		{
			// The block entity is looked up at the given position, because this target receives a
			// world and a position rather than the entity.
			if (world.getBlockEntity(pos) instanceof TileEntityEnderTank) callback.cancel();
		}
	}

	@Mixin(LookingAtUtils.class)
	public static class _Mekanism
	{
		/**
		 * The handler is static to match the static target method, as Mixin requires.
		 */
		@Inject(method = "addInfoOrRedirect", at = @At(value = "HEAD"), remap=false, cancellable = true)
		private static void endertanks_HideFluidBars(LookingAtHelper info, Level world, BlockPos pos, BlockState state, BlockEntity tile, boolean displayTanks, boolean displayFluidTanks, CallbackInfo callback)
		{
			// The block entity passed in is tested directly, so no world lookup is needed.
			if (tile instanceof TileEntityEnderTank) callback.cancel();
		}
	}
}
