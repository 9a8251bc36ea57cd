// Stand-in for Minecraft 1.21.1's Camera.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public record Camera(Vec3 getPosition)
{
}
