// Stand-in for NeoForge 21.1's FluidType.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.neoforged.neoforge.common.SoundAction;
import net.neoforged.neoforge.common.SoundActions;

public record FluidType(String descriptionId, SoundEvent fillSound, SoundEvent emptySound)
{
	public static final int BUCKET_VOLUME = 1000;

	/**
	 * Any other action gives the empty sound here; NeoForge keeps a sound per action.
	 */
	public SoundEvent getSound(Player player, BlockGetter level, BlockPos pos, SoundAction action) { return action == SoundActions.BUCKET_FILL ? fillSound : emptySound; }

	public String getDescriptionId(FluidStack stack) { return descriptionId; }
}
