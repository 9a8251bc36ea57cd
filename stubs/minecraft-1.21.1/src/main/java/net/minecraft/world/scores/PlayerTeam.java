// Stand-in for Minecraft 1.21.1's PlayerTeam.
package net.minecraft.world.scores;

public record PlayerTeam(String getName)
{
}
