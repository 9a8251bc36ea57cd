// Stand-in for Minecraft 1.6.4's INetworkManager: the connection a packet came in on.
package net.minecraft.network;

public interface INetworkManager
{}
