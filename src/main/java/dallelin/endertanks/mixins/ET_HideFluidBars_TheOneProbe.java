/*
 * Stops The One Probe's default tank display for ender tanks by cancelling showTankInfo at its
 * start whenever the probed block entity is an ender tank.
 */
package dallelin.endertanks.mixins;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.apiimpl.providers.DefaultProbeInfoProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

@Mixin(DefaultProbeInfoProvider.class)
class ET_HideFluidBars_TheOneProbe
{
	@Inject(method = "showTankInfo", cancellable = true, remap = false, at = @At("HEAD"))
	private void endertanks_showTankInfo(IProbeInfo probeInfo, Level world, BlockPos pos, CallbackInfo ci)
	{
		// The method receives only a position, so the block entity is looked up from the world; an
		// empty position yields null and the method runs normally.
		if (world.getBlockEntity(pos) instanceof TileEntityEnderTank) ci.cancel();
	}
}
