// Stand-in for Minecraft 1.21.1's BlockAndTintGetter.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter
{
}
