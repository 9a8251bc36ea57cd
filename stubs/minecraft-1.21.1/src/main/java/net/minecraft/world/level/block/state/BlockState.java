// Stand-in for Minecraft 1.21.1's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState
{
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values)
	{
		this.owner = owner;
		this.values = values;
	}

	public Block getBlock() { return owner; }

	public boolean is(Block block) { return owner == block; }

	public Set<Property<?>> getProperties() { return values.keySet(); }

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T getValue(Property<T> property)
	{
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value)
	{
		Map<Property<?>, Comparable<?>> wanted = new HashMap<>(values);
		// If the value is not one of the property's possible values, this stub fails with
		// NoSuchElementException when no matching state is found, where Minecraft throws
		// IllegalArgumentException.
		if (wanted.put(property, value) == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		return owner.getStateDefinition().getPossibleStates().stream().filter(state -> state.values.equals(wanted)).findFirst().orElseThrow();
	}

	/**
	 * Only Blocks.AIR counts here, while Minecraft reads an air flag from the block's properties,
	 * so other air blocks count too.
	 */
	public boolean isAir() { return owner == Blocks.AIR; }

	public boolean canBeReplaced() { return owner.properties.replaceable; }

	public boolean canBeReplaced(Fluid fluid) { return canBeReplaced(); }

	public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

	public FluidState getFluidState() { return owner.getFluidState(this); }

	public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.getShape(this, level, pos, CollisionContext.empty()); }

	public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit); }

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }

	public boolean hasAnalogOutputSignal() { return owner.hasAnalogOutputSignal(this); }

	public int getAnalogOutputSignal(Level level, BlockPos pos) { return owner.getAnalogOutputSignal(this, level, pos); }

	public int getSignal(BlockGetter level, BlockPos pos, Direction direction) { return owner.getSignal(this, level, pos, direction); }

	public void handleNeighborChanged(Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) { owner.neighborChanged(this, level, pos, block, fromPos, isMoving); }

	public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean isMoving) { owner.onPlace(this, level, pos, oldState, isMoving); }

	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) { owner.onRemove(this, level, pos, newState, isMoving); }
}
