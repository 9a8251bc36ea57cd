package dallelin.endertanks.mixins;

import java.util.Map;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.AbstractCauldronBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor applied to AbstractCauldronBlock. Callers cast to it to reach the block's
 * interactions map, keyed by item.
 */
@Mixin(AbstractCauldronBlock.class)
public interface EnderTanks_Accessor
{
	@Accessor
	Map<Item, CauldronInteraction> getInteractions();
}
