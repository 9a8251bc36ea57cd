/*
 * A bucket that holds nothing itself: it fills from and empties into the tank network it is linked
 * to (by using it on a tank). Use picks up a bucket of fluid; use while sneaking places one. The
 * rings of its model are tinted from its code like the tank item's.
 */
package dallelin.endertanks.common.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.endertanks.Configs;
import dallelin.endertanks.EnderTanks;
import dallelin.endertanks.Values;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankInfoHelper;

public class ItemEnderBucket extends Item implements IColored
{
	public ItemEnderBucket(Item.Properties properties)
	{
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		boolean place = player.isShiftKeyDown();
		BlockHitResult hit = getPlayerPOVHitResult(world, player, place ? ClipContext.Fluid.NONE : ClipContext.Fluid.SOURCE_ONLY);

		if (hit.getType() != HitResult.Type.BLOCK) return InteractionResultHolder.pass(stack);
		// The network lives on the server; the client only swings.
		if (world.isClientSide()) return InteractionResultHolder.success(stack);
		if (!canUse(stack, player)) return InteractionResultHolder.fail(stack);

		boolean done = place
			? EnderTanks.PLATFORM.placeLiquid(stack, player, hand, world, hit.getBlockPos(), hit.getDirection(), true)
			: EnderTanks.PLATFORM.pickupLiquid(stack, player, hand, world, hit.getBlockPos(), hit.getDirection());

		return done ? InteractionResultHolder.success(stack) : InteractionResultHolder.pass(stack);
	}

	/**
	 * Buckets of each kind of network must be allowed, and a locked personal or team network used
	 * by its owner; creative players may use any.
	 */
	private static boolean canUse(ItemStack stack, Player player)
	{
		if (player.getAbilities().instabuild) return true;

		String owner = StackHelper.getOwnerID(stack), msg = null;

		if (StackHelper.isPublic(stack))
		{
			if (!Configs.ACCESS_SETTINGS.allowPublicBuckets.get()) msg = "endertanks.bucket.public.disabled";
		}
		else if (StackHelper.isTeam(stack))
		{
			if (!Configs.ACCESS_SETTINGS.allowTeamBuckets.get()) msg = "endertanks.bucket.team.disabled";
			else if (Configs.ACCESS_SETTINGS.lockTeamUse.get() && !owner.equalsIgnoreCase("#" + Helpers.getPlayerTeamID(player))) msg = "endertanks.tank.team.denied";
		}
		else
		{
			if (!Configs.ACCESS_SETTINGS.allowPersonalBuckets.get()) msg = "endertanks.bucket.private.disabled";
			else if (Configs.ACCESS_SETTINGS.lockPersonalUse.get() && !owner.equals(player.getUUID().toString())) msg = "endertanks.tank.private.denied";
		}

		if (msg != null) TankInfoHelper.sendError(player, msg);

		return msg == null;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		// Tint layers 1 to 3 show the code's three digits.
		if (index > 0 && index < 4 && data.stack != null)
			return Values.colorValues[Character.digit(StackHelper.getCode(data.stack).charAt(index - 1), 16)];

		return 0xFFFFFF;
	}
}
