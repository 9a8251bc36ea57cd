// Stand-in for Minecraft 1.21.1 + NeoForge 21.1's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements BlockAndTintGetter
{
	public final boolean isClientSide;
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final List<BlockEntity> freshBlockEntities = new ArrayList<>();
	private final WorldBorder worldBorder = new WorldBorder();
	private final RandomSource random = RandomSource.create();
	protected long gameTime;

	protected Level(boolean isClientSide)
	{
		this.isClientSide = isClientSide;
	}

	public boolean isClientSide() { return isClientSide; }

	public abstract RegistryAccess registryAccess();

	public abstract Scoreboard getScoreboard();

	public MinecraftServer getServer() { return null; }

	public long getGameTime() { return gameTime; }

	public RandomSource getRandom() { return random; }

	public WorldBorder getWorldBorder() { return worldBorder; }

	public boolean mayInteract(Player player, BlockPos pos) { return worldBorder.isWithinBounds(pos); }

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public boolean setBlock(BlockPos pos, BlockState state, int flags)
	{
		BlockState old = getBlockState(pos);
		if (old == state) return false;

		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);

		// Runs on client levels too, though the game calls onRemove and onPlace only on the server
		// side.
		old.onRemove(this, pos, state, false);

		if (state.getBlock() instanceof EntityBlock block)
		{
			BlockEntity blockEntity = getBlockEntity(pos);
			if (blockEntity != null) blockEntity.setBlockState(state);
			else if ((blockEntity = block.newBlockEntity(pos, state)) != null) setBlockEntity(blockEntity);
		}

		state.onPlace(this, pos, old, false);

		if ((flags & Block.UPDATE_NEIGHBORS) != 0)
		{
			updateNeighborsAt(pos, old.getBlock());
			// Updates every horizontal neighbour directly, on both sides, whereas the game does
			// this only on the server and reaches through a solid neighbour to the block behind
			// it.
			if (state.hasAnalogOutputSignal()) updateNeighbourForOutputSignal(pos, state.getBlock());
		}

		if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

	public void setBlockEntity(BlockEntity blockEntity)
	{
		blockEntity.setLevel(this);
		blockEntity.clearRemoved();
		BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
		if (old != null && old != blockEntity) old.setRemoved();
		freshBlockEntities.add(blockEntity);
	}

	public void removeBlockEntity(BlockPos pos)
	{
		BlockEntity blockEntity = blockEntities.remove(pos);
		if (blockEntity != null) blockEntity.setRemoved();
	}

	// Hands the update packet to the client's copy of the block entity; the one client shares this level, so that is the block entity itself.
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags)
	{
		BlockEntity blockEntity = getBlockEntity(pos);
		if (blockEntity != null && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) blockEntity.onDataPacket(new Connection(), packet, registryAccess());
	}

	public void updateNeighborsAt(BlockPos pos, Block block)
	{
		for (Direction direction : Direction.values()) neighborChanged(pos.relative(direction), block, pos);
	}

	public void neighborChanged(BlockPos pos, Block block, BlockPos fromPos) { getBlockState(pos).handleNeighborChanged(this, pos, block, fromPos, false); }

	public void updateNeighbourForOutputSignal(BlockPos pos, Block block)
	{
		for (Direction direction : Direction.values()) if (direction.getAxis() != Direction.Axis.Y) neighborChanged(pos.relative(direction), block, pos);
	}

	public boolean hasNeighborSignal(BlockPos pos)
	{
		// Reads only each neighbour's own signal, whereas the game also counts power that a solid
		// neighbour passes on.
		for (Direction direction : Direction.values()) if (getBlockState(pos.relative(direction)).getSignal(this, pos.relative(direction), direction) > 0) return true;
		return false;
	}

	/**
	 * Only prints, so no sound is played or sent to players.
	 */
	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { System.out.println("[sound] " + sound.getLocation() + " at " + pos); }

	/**
	 * Only prints, so no game event listener is notified.
	 */
	public void gameEvent(Entity entity, GameEvent event, BlockPos pos) { System.out.println("[game event] " + event.name() + " at " + pos); }

	public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) { return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context); }

	/**
	 * Only prints, so no capability cache or listener is told.
	 */
	public void invalidateCapabilities(BlockPos pos) { System.out.println("[capabilities] invalidated at " + pos); }

	public void tickBlockEntities()
	{
		List<BlockEntity> fresh = new ArrayList<>(freshBlockEntities);
		freshBlockEntities.clear();
		fresh.stream().filter(blockEntity -> !blockEntity.isRemoved()).forEach(BlockEntity::onLoad);

		for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values()))
			if (!blockEntity.isRemoved() && blockEntity.getBlockState().getBlock() instanceof EntityBlock block) tick(block, blockEntity);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tick(EntityBlock block, BlockEntity blockEntity)
	{
		BlockEntityTicker<T> ticker = block.getTicker(this, blockEntity.getBlockState(), (BlockEntityType<T>) blockEntity.getType());
		if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), (T) blockEntity);
	}

	public BlockHitResult clip(ClipContext context)
	{
		Vec3 from = context.getFrom(), to = context.getTo();
		// Samples the ray every hundredth of a block instead of the game's exact block walk, so a
		// ray grazing a corner can miss it, and a fluid is hit as a full cube.
		int steps = (int) (Math.sqrt(from.distanceToSqr(to)) * 100) + 1;
		BlockPos last = null;

		for (int i = 0; i <= steps; i++)
		{
			Vec3 at = from.add(to.subtract(from).scale((double) i / steps));
			BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
			if (pos.equals(last)) continue;
			last = pos;

			BlockState state = getBlockState(pos);
			BlockHitResult hit = state.getShape(this, pos).clip(from, to, pos);
			if (hit == null && context.getFluid() != ClipContext.Fluid.NONE && !state.getFluidState().isEmpty()) hit = Shapes.block().clip(from, to, pos);
			if (hit != null) return hit;
		}

		Vec3 back = from.subtract(to);
		return BlockHitResult.miss(to, Direction.getNearest(back.x, back.y, back.z), last);
	}
}
