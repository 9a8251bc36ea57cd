// Stand-in for Minecraft 1.6.4's Icon: a registered texture.
package net.minecraft.util;

public interface Icon
{}
