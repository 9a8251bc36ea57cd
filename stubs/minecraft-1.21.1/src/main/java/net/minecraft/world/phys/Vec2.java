// Stand-in for Minecraft 1.21.1's Vec2.
package net.minecraft.world.phys;

public record Vec2(float x, float y)
{
}
