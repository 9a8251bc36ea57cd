/*
 * Cancels Mekanism's looking-at info helper at its start when the target block entity is an ender
 * tank, so Mekanism adds nothing through this method for these blocks.
 */
package dallelin.endertanks.mixins;

import mekanism.common.integration.lookingat.LookingAtHelper;
import mekanism.common.integration.lookingat.LookingAtUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

@Mixin(LookingAtUtils.class)
class ET_HideFluidBars_Mekanism
{
	@Inject(method = "addInfoOrRedirect", cancellable = true, remap = false, at = @At("HEAD"))
	private static void endertanks_addInfoOrRedirect(LookingAtHelper info, Level level, BlockPos pos, BlockState state, BlockEntity tile, boolean displayTanks, boolean displayFluidTanks, CallbackInfo ci)
	{
		// Cancelling at HEAD skips the whole method whatever the displayTanks and
		// displayFluidTanks flags say; a null tile fails the instanceof check and the method runs
		// normally.
		if (tile instanceof TileEntityEnderTank) ci.cancel();
	}
}
