// Stand-in for Minecraft 1.6.4's Packet.
package net.minecraft.network.packet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Packet
{
	public abstract void func_73267_a(DataInput in) throws IOException;

	public abstract void func_73273_a(DataOutput out) throws IOException;
}
