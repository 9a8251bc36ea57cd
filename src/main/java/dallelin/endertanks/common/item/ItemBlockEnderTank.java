/*
 * Block item for the ender tank. On the client its constructor queues a "type" model property into
 * RenderRegistry.OVERRIDES, giving 0 for public, 2 for team and 1 otherwise. The creative tab gets
 * one unowned stack per base code. The name key and the tooltip come from the stack's code and
 * owner, and layers 1 to 3 are tinted from the code's hex digits.
 */
package dallelin.endertanks.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.core.SideExecutor;
import dallelin.core.common.IColored;
import dallelin.core.common.ITabFiller;
import dallelin.endertanks.Values;
import dallelin.endertanks.client.render.RenderRegistry;
import dallelin.endertanks.common.misc.StackHelper;
import dallelin.endertanks.common.misc.TankInfoHelper;

public class ItemBlockEnderTank extends BlockItem implements ITabFiller, IColored
{
	public ItemBlockEnderTank(Block block, Item.Properties properties)
	{
		super(block, properties);

		// The property is only queued; it takes effect when RenderRegistry.setupLater registers
		// it.
		SideExecutor.runOnClient(() -> () ->
			RenderRegistry.OVERRIDES.add(Triple.of(this, "type", (stack, world, entity, number) ->
				StackHelper.isPublic(stack) ? 0.0F : StackHelper.isTeam(stack) ? 2.0F : 1.0F
			))
		);
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		for (String code : StackHelper.BASE_CODES)
		{
			// A null owner is passed for each stack, so one tab entry appears per entry in
			// BASE_CODES.
			entries.accept(StackHelper.create(this, code, null));
		}
	}

	@Override
	public void onCraftedPostProcess(final ItemStack stack, final Level world)
	{
		super.onCraftedPostProcess(stack, world);
		// Both results are discarded; the calls stay only for whatever the getters do to the
		// stack.
		StackHelper.getCode(stack);
		StackHelper.getOwnerID(stack);
	}

	@Override
	public String getDescriptionId(ItemStack stack)
	{
		// Public is checked before team, so a stack that is neither gets the "private" key.
		return "block.endertanks.tank." + (StackHelper.isPublic(stack) ? "public" : StackHelper.isTeam(stack) ? "team" : "private");
	}

	@OnlyIn(value = Dist.CLIENT)
	@Override
	public void appendHoverText(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag advancedTooltips)
	{
		tooltip.add(Component.literal(" ").append(Component.translatable("info.endertanks.tank.code")).append(Component.literal(" " + StackHelper.getCode(stack))));

		Component owner = TankInfoHelper.formatTankOwner(StackHelper.getOwnerName(stack));
		// No owner line is added when the formatter returns null.
		if (owner != null) tooltip.add(owner);
	}

	@OnlyIn(value = Dist.CLIENT)
	@Override
	public int getColorFor(Data data, int index)
	{
		// Tint layers 1 to 3 map to code characters 0 to 2; any other layer stays white.
		if (index > 0 && index < 4 && data.stack != null)
		{
			// Each character is read as one hex digit: for code "3A0", layer 2 reads 'A', giving
			// colorValues[10].
			int value = Mth.clamp(Integer.parseInt("" + StackHelper.getCode(data.stack).charAt(index - 1), 16), 0, 16);
			return Values.colorValues[value];
		}

		return 0xFFFFFF;
	}
}
