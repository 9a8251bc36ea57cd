// Stand-in for Minecraft 1.21.1 + NeoForge 21.1's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity
{
	private final BlockEntityType<?> type;
	protected Level level;
	protected final BlockPos worldPosition;
	private BlockState blockState;
	private boolean remove;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		this.type = type;
		this.worldPosition = pos;
		this.blockState = state;
	}

	public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries)
	{
		BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(ResourceLocation.parse(tag.getString("id")));
		if (type == null) return null;
		BlockEntity blockEntity = type.create(pos, state);
		blockEntity.loadWithComponents(tag, registries);
		return blockEntity;
	}

	public BlockEntityType<?> getType() { return type; }

	public Level getLevel() { return level; }

	public void setLevel(Level level) { this.level = level; }

	public BlockPos getBlockPos() { return worldPosition; }

	public BlockState getBlockState() { return blockState; }

	public void setBlockState(BlockState state) { blockState = state; }

	/**
	 * Unlike Minecraft, this stub does not mark the chunk as changed through blockEntityChanged.
	 * It only updates comparator neighbours, and it does so even when the state is air.
	 */
	public void setChanged()
	{
		if (level != null) level.updateNeighbourForOutputSignal(worldPosition, blockState.getBlock());
	}

	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { }

	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { }

	/**
	 * Only loadAdditional runs here, while Minecraft also reads the saved data components from the
	 * tag.
	 */
	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }

	public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries)
	{
		CompoundTag tag = new CompoundTag();
		saveAdditional(tag, registries);
		tag.putString("id", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type).toString());
		tag.putInt("x", worldPosition.getX());
		tag.putInt("y", worldPosition.getY());
		tag.putInt("z", worldPosition.getZ());
		return tag;
	}

	public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }

	public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }

	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider registries) { loadWithComponents(packet.getTag(), registries); }

	public void onLoad() { }

	public void onChunkUnloaded() { }

	public boolean isRemoved() { return remove; }

	public void setRemoved() { remove = true; }

	public void clearRemoved() { remove = false; }

	protected void collectImplicitComponents(DataComponentMap.Builder components) { }

	protected void applyImplicitComponents(DataComponentInput components) { }

	public final DataComponentMap collectComponents()
	{
		DataComponentMap.Builder builder = DataComponentMap.builder();
		collectImplicitComponents(builder);
		return builder.build();
	}

	public final void applyComponentsFromItemStack(ItemStack stack)
	{
		applyImplicitComponents(new DataComponentInput()
		{
			public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) { return stack.getOrDefault(type, defaultValue); }
		});
	}

	public interface DataComponentInput
	{
		<T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue);
	}
}
