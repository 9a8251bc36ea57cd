// Stand-in for Minecraft 1.21.1's ItemPropertyFunction.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ItemPropertyFunction
{
	/**
	 * Takes a Level where the game's interface takes a ClientLevel.
	 */
	float call(ItemStack stack, Level level, LivingEntity entity, int seed);
}
