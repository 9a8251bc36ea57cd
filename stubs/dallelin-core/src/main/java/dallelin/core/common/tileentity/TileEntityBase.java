// Stand-in for dallelin.core's TileEntityBase.
package dallelin.core.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityBase extends BlockEntity
{
	private boolean loaded;

	public TileEntityBase(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		super(type, pos, state);
	}

	public abstract void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider);

	public abstract void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider);

	public void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider) { }

	@Override
	protected void saveAdditional(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.saveAdditional(nbtTag, provider);
		buildNBT(nbtTag, provider);
	}

	@Override
	protected void loadAdditional(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.loadAdditional(nbtTag, provider);
		processNBT(nbtTag, provider);
		processNBT_SaveOnly(nbtTag, provider);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider provider)
	{
		CompoundTag nbtTag = new CompoundTag();
		buildNBT(nbtTag, provider);
		return nbtTag;
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket()
	{
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider provider)
	{
		processNBT(packet.getTag(), provider);
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		loaded = true;
		if (this instanceof ILoadStateAware aware) aware.nowLoaded();
	}

	@Override
	public void onChunkUnloaded()
	{
		super.onChunkUnloaded();
		unloaded();
	}

	@Override
	public void setRemoved()
	{
		super.setRemoved();
		unloaded();
	}

	private void unloaded()
	{
		if (loaded && this instanceof ILoadStateAware aware) aware.nowUnloaded();
		loaded = false;
	}
}
