/*
 * Injects at the start of Jade's fluid-storage server data provider and cancels it for ender
 * tanks, so Jade sends no fluid bar data for those blocks.
 */
package dallelin.endertanks.mixins;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

import snownee.jade.addon.universal.FluidStorageProvider;
import snownee.jade.api.Accessor;
import snownee.jade.api.BlockAccessor;

@Mixin(FluidStorageProvider.class)
class ET_HideFluidBars_Jade
{
	@Inject(method = "appendServerData", cancellable = true, remap = false, at = @At("HEAD"))
	private <T extends Accessor<?>> void endertanks_appendServerData(CompoundTag data, T accessor, CallbackInfo ci)
	{
		// Non-block accessors pass through untouched; only a block accessor whose block entity is
		// an ender tank stops the provider.
		if (accessor instanceof BlockAccessor blockAccessor && blockAccessor.getBlockEntity() instanceof TileEntityEnderTank) ci.cancel();
	}
}
