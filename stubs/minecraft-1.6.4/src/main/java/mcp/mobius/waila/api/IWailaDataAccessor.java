// Stand-in for Waila's IWailaDataAccessor.
package mcp.mobius.waila.api;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public interface IWailaDataAccessor
{
	Block getBlock();

	TileEntity getTileEntity();

	NBTTagCompound getNBTData();
}
