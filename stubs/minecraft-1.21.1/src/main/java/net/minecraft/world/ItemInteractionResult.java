// Stand-in for Minecraft 1.21.1's ItemInteractionResult.
package net.minecraft.world;

public enum ItemInteractionResult
{
	SUCCESS, CONSUME, PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION
}
