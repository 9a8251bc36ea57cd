// Stand-in for Minecraft 1.21.1's Connection: only passed along.
package net.minecraft.network;

public class Connection
{
}
