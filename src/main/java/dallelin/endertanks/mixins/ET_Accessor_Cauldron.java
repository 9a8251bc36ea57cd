/*
 * Exposes the cauldron block's interactions field through a Mixin accessor, so other code can read
 * its interaction map without reflection.
 */
package dallelin.endertanks.mixins;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.AbstractCauldronBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractCauldronBlock.class)
public interface ET_Accessor_Cauldron
{
	@Accessor
	CauldronInteraction.InteractionMap getInteractions();
}
