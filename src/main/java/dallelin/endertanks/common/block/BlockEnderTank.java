/*
 * The ender tank block. Its facing is the axis storage is reached on (front and back); a powered
 * tank lets the front only extract and the back only insert. Use with an item dyes a ring, picks
 * the comparator's handler, applies an upgrade, links an ender bucket or moves fluid with a
 * container; an empty hand shows the tank's info. Tanks with a pump pull from behind and push in
 * front once every PUMP_INTERVAL ticks.
 */
package dallelin.endertanks.common.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.DyeHelper;
import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.endertanks.Configs;
import dallelin.endertanks.EnderTanks;
import dallelin.endertanks.Roster;
import dallelin.endertanks.Values;
import dallelin.endertanks.common.NeoForgeFluidUtil;
import dallelin.endertanks.common.item.ItemBlockEnderTank;
import dallelin.endertanks.common.item.ItemEnderBucket;
import dallelin.endertanks.common.misc.EnderContainer;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankInfoHelper;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;
import dallelin.endertanks.network.NetworkHandler;
import dallelin.endertanks.network.PacketTankInfo;

public class BlockEnderTank extends Block implements EntityBlock, IColored
{
	public static final DirectionProperty FACING = BlockStateProperties.FACING;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

	/** Ticks between two pump actions */
	public static final int PUMP_INTERVAL = 20;

	/**
	 * Per facing: [0] the body, [1..3] the colour rings, ring 1 nearest the front. Ring n shows
	 * the code's digit n-1.
	 */
	public static final Map<Direction,VoxelShape[]> SHAPES = new EnumMap<>(Direction.class);
	private static final Map<Direction,VoxelShape> OUTLINES = new EnumMap<>(Direction.class);

	static
	{
		for (Direction facing : Direction.values())
		{
			VoxelShape[] shapes = { box(facing, 2, 0, 16), box(facing, 1, 11, 13), box(facing, 1, 7, 9), box(facing, 1, 3, 5) };
			SHAPES.put(facing, shapes);
			OUTLINES.put(facing, Shapes.or(shapes[0], shapes[1], shapes[2], shapes[3]));
		}
	}

	/**
	 * A box centred on the facing axis, inset from the block's sides, from..to pixels along the
	 * facing counted from the back.
	 */
	private static VoxelShape box(Direction facing, double inset, double from, double to)
	{
		boolean positive = facing.getAxisDirection() == Direction.AxisDirection.POSITIVE;
		double start = positive ? from : 16 - to, end = positive ? to : 16 - from, low = inset, high = 16 - inset;

		return switch (facing.getAxis())
		{
			case X -> Block.box(start, low, low, end, high, high);
			case Y -> Block.box(low, start, low, high, end, high);
			case Z -> Block.box(low, low, start, high, high, end);
		};
	}

	public BlockEnderTank()
	{
		super(Properties.of().strength(3.0F, 2000.0F).noOcclusion());
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.UP).setValue(POWERED, false));
	}

	public static Direction getFacing(BlockState state) { return state.getValue(FACING); }

	public static boolean isPowered(BlockState state) { return state.getValue(POWERED); }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block,BlockState> builder)
	{
		builder.add(FACING, POWERED);
	}

	/**
	 * The back rests on the block clicked, so a pump pulls from it.
	 */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		return defaultBlockState().setValue(FACING, context.getClickedFace()).setValue(POWERED, context.getLevel().hasNeighborSignal(context.getClickedPos()));
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
	{
		boolean powered = level.hasNeighborSignal(pos);
		if (powered != isPowered(state)) level.setBlock(pos, state.setValue(POWERED, powered), Block.UPDATE_ALL);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
	{
		return OUTLINES.get(getFacing(state));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new TileEntityEnderTank(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
	{
		return level.isClientSide() || type != Roster.Tiles.ENDERTANK.get() ? null : (world, pos, tankState, tile) -> pump(world, pos, tankState, (TileEntityEnderTank) tile);
	}

	private static void pump(Level level, BlockPos pos, BlockState state, TileEntityEnderTank tank)
	{
		byte pump = tank.getPumpInBuckets();
		if (pump == 0 || level.getGameTime() % PUMP_INTERVAL != 0) return;

		Direction facing = getFacing(state);
		tank.getEnderContainer().preformPumpActions(level, pos, facing, pos.relative(facing.getOpposite()), pos.relative(facing), pump, level.getRandom());
	}

	/**
	 * Pump upgrades are kept by the tile only, so they drop when the tank goes.
	 */
	@Override
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving)
	{
		if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof TileEntityEnderTank tank)
			for (ItemStack upgrade : tank.getPumpUpgrades()) popResource(level, pos, upgrade.copy());

		super.onRemove(state, level, pos, newState, isMoving);
	}

	@Override
	protected boolean hasAnalogOutputSignal(BlockState state)
	{
		return true;
	}

	@Override
	protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos)
	{
		return level.getBlockEntity(pos) instanceof TileEntityEnderTank tank ? tank.getComparatorOutput() : 0;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		if (index > 0 && index < 4 && data.world != null && data.world.getBlockEntity(data.pos) instanceof TileEntityEnderTank tank)
			return Values.colorValues[Character.digit(tank.getCode().charAt(index - 1), 16)];

		return 0xFFFFFF;
	}

	/**
	 * Items the tank acts on; anything else is left to its own use (a tank item places a tank).
	 */
	private static boolean isTankItem(ItemStack stack)
	{
		Item item = stack.getItem();
		return DyeHelper.isDye(item) || stack.is(Items.COMPARATOR) || item instanceof ItemEnderBucket
			|| Values.listPersonal.contains(item) || Values.listTeam.contains(item)
			|| Values.listSmallCap_Single.contains(item) || Values.listSmallCap_Multi.contains(item)
			|| Values.listLargeCap_Single.contains(item) || Values.listLargeCap_Multi.contains(item)
			|| Values.listPump_Single.contains(item) || Values.listPump_Multi.contains(item)
			|| (!(item instanceof ItemBlockEnderTank) && NeoForgeFluidUtil.getHandler(stack) != null);
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		if (stack.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		if (!isTankItem(stack) || !(level.getBlockEntity(pos) instanceof TileEntityEnderTank tank)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
		if (level.isClientSide() || isDoubleUse(level, tank)) return ItemInteractionResult.SUCCESS;

		Item item = stack.getItem();

		if (item instanceof DyeItem dye)
		{
			if (tank.doColorRing(dye.getDyeColor(), player)) stack.consume(1, player);
		}
		else if (stack.is(Items.COMPARATOR))
		{
			if (tank.compareNextHandler(player)) level.updateNeighbourForOutputSignal(pos, this);
		}
		else if (Values.listPersonal.contains(item) || Values.listTeam.contains(item))
		{
			if (convertOwner(tank, stack, player, Values.listPersonal.contains(item))) stack.consume(1, player);
		}
		else if (Values.listSmallCap_Single.contains(item) || Values.listSmallCap_Multi.contains(item))
		{
			if (addCapacity(tank, stack, player, Configs.UPGRADE_SETTINGS.smallCapacity.get(), Values.listSmallCap_Single.contains(item))) stack.consume(1, player);
		}
		else if (Values.listLargeCap_Single.contains(item) || Values.listLargeCap_Multi.contains(item))
		{
			if (addCapacity(tank, stack, player, Configs.UPGRADE_SETTINGS.largeCapacity.get(), Values.listLargeCap_Single.contains(item))) stack.consume(1, player);
		}
		else if (Values.listPump_Single.contains(item) || Values.listPump_Multi.contains(item))
		{
			if (addPump(tank, stack, player, Values.listPump_Single.contains(item))) stack.consume(1, player);
		}
		else if (item instanceof ItemEnderBucket)
		{
			if (tank.canLink(player)) linkBucket(tank, stack, player);
		}
		else if (tank.canUse(player))
		{
			return EnderTanks.PLATFORM.transferFromItem(tank, stack, player, hand).consumesAction() ? ItemInteractionResult.SUCCESS : ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
		}

		return ItemInteractionResult.SUCCESS;
	}

	/**
	 * An empty hand sends the tank's info to the player.
	 */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit)
	{
		if (!(level.getBlockEntity(pos) instanceof TileEntityEnderTank tank)) return InteractionResult.PASS;

		if (!level.isClientSide() && !isDoubleUse(level, tank) && player instanceof ServerPlayer serverPlayer)
			NetworkHandler.sendToPlayer(serverPlayer, new PacketTankInfo(TankInfoHelper.getTankInfo(tank)));

		return InteractionResult.sidedSuccess(level.isClientSide());
	}

	/**
	 * True when the tank was already used this tick; else marks it used.
	 */
	private static boolean isDoubleUse(Level level, TileEntityEnderTank tank)
	{
		if (tank.lastClick == level.getGameTime()) return true;
		tank.lastClick = level.getGameTime();
		return false;
	}

	/**
	 * Makes the tank the player's own, or their team's; a personal item it held before drops.
	 */
	private static boolean convertOwner(TileEntityEnderTank tank, ItemStack stack, Player player, boolean personal)
	{
		if (!tank.canEdit(player)) return false;

		String owner;

		if (personal)
		{
			if (!Configs.ACCESS_SETTINGS.allowPersonalTanks.get()) { TankInfoHelper.sendError(player, "endertanks.tank.private.disabled"); return false; }
			owner = player.getUUID().toString();
		}
		else
		{
			if (!Configs.ACCESS_SETTINGS.allowTeamTanks.get()) { TankInfoHelper.sendError(player, "endertanks.tank.team.disabled"); return false; }
			String team = Helpers.getPlayerTeamID(player);
			if (team == null) { TankInfoHelper.sendError(player, "endertanks.tank.team.none"); return false; }
			owner = "#" + team;
		}

		if (owner.equals(tank.getOwnerID())) return false;

		ItemStack previous = tank.getPersonalItem();
		if (!previous.isEmpty()) popResource(tank.getLevel(), tank.getBlockPos(), previous.copy());

		tank.setOwner(owner, stack.copyWithCount(1));
		changed(tank);
		return true;
	}

	/**
	 * Raises the network's capacity by the given buckets, up to tankSizeMax; a single upgrade
	 * applies once per tank.
	 */
	private static boolean addCapacity(TileEntityEnderTank tank, ItemStack stack, Player player, int buckets, boolean single)
	{
		if (!tank.canEdit(player)) return false;

		EnderContainer container = tank.getEnderContainer();
		int max = Configs.UPGRADE_SETTINGS.tankSizeMax.get();

		if (container.getCapacityInBuckets() >= max) { TankInfoHelper.sendError(player, "endertanks.tank.capacity.max"); return false; }
		if (single && !tank.applyItem(stack)) { TankInfoHelper.sendError(player, "endertanks.tank.upgrade.used"); return false; }

		container.setCapacity(Math.min(max, container.getCapacityInBuckets() + buckets));
		changed(tank);
		return true;
	}

	/**
	 * Adds one pump upgrade, up to tankPumpMax; a single upgrade applies once per tank.
	 */
	private static boolean addPump(TileEntityEnderTank tank, ItemStack stack, Player player, boolean single)
	{
		if (!tank.canEdit(player)) return false;

		if (tank.getPumpUpgradeCount() >= Configs.UPGRADE_SETTINGS.tankPumpMax.get()) { TankInfoHelper.sendError(player, "endertanks.tank.pump.max"); return false; }
		if (single && !tank.applyItem(stack)) { TankInfoHelper.sendError(player, "endertanks.tank.upgrade.used"); return false; }

		tank.addPumpUpgrade(stack.copyWithCount(1));
		changed(tank);
		return true;
	}

	/**
	 * Puts the held bucket (or with fullStackLinking the whole stack) on the tank's network.
	 */
	private static void linkBucket(TileEntityEnderTank tank, ItemStack stack, Player player)
	{
		if (Configs.GENERAL.fullStackLinking.get() || stack.getCount() == 1)
		{
			StackHelper.setNetwork(stack, tank.getOwnerID(), tank.getCode());
		}
		else
		{
			ItemStack linked = stack.split(1);
			StackHelper.setNetwork(linked, tank.getOwnerID(), tank.getCode());
			if (!player.getInventory().add(linked)) player.drop(linked, false);
		}

		player.displayClientMessage(Component.translatable("endertanks.bucket.linked").append(" " + tank.getCode()), true);
	}

	/**
	 * Saves and syncs the tile and tells neighbours that its storage and comparator may differ.
	 */
	private static void changed(TileEntityEnderTank tank)
	{
		Helpers.syncTile(tank);
		tank.invalidateCaps();
		tank.getLevel().updateNeighbourForOutputSignal(tank.getBlockPos(), tank.getBlockState().getBlock());
	}
}
