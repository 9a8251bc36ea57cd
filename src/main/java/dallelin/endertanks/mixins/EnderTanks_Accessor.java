package dallelin.endertanks.mixins;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.AbstractCauldronBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor applied to AbstractCauldronBlock. Callers cast to it to reach the block's
 * interaction map.
 */
@Mixin(AbstractCauldronBlock.class)
public interface EnderTanks_Accessor
{
	@Accessor
	CauldronInteraction.InteractionMap getInteractions();
}
