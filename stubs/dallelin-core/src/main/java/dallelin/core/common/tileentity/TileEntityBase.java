// Stand-in for the maker's library dallelin.core: a block entity that saves, loads and syncs through two methods.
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
	/** Set between onLoad and the first unload, so ILoadStateAware hears each change once. */
	private boolean loaded;

	public TileEntityBase(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		super(type, pos, state);
	}

	/**
	 * Writes the tile's data; used for the save and for the update sent to clients.
	 */
	public abstract void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider);

	/**
	 * Reads what buildNBT wrote, from a save or from a client update.
	 */
	public abstract void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider);

	/**
	 * Reads the parts found only in saves (after processNBT); client updates skip it.
	 */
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
	public void handleUpdateTag(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		processNBT(nbtTag, provider);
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
