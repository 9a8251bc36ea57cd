/*
 * Exposes the cauldron block's interaction map through a generated getter, so code outside the
 * class can reach it.
 */
package dallelin.endertanks.mixins;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.AbstractCauldronBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractCauldronBlock.class)
public interface ET_Cauldron_Accessor
{
	@Accessor CauldronInteraction.InteractionMap getInteractions();
}
