// Stand-in for Minecraft 1.21.1's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike
{
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

	/**
	 * Kept as a plain field; Minecraft stores the stack limit as a data component.
	 */
	final int maxStackSize;

	public Item(Properties properties)
	{
		this.maxStackSize = properties.maxStackSize;
	}

	public Item asItem() { return this; }

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }

	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	/**
	 * Takes a Level where Minecraft's method takes an Item.TooltipContext.
	 */
	public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

	public void onCraftedPostProcess(ItemStack stack, Level level) { }

	public String getDescriptionId() { return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item"); }

	public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }

	public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }

	protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode)
	{
		Vec3 eye = player.getEyePosition();
		return level.clip(new ClipContext(eye, eye.add(player.getViewVector(1.0F).scale(player.blockInteractionRange())), ClipContext.Block.OUTLINE, fluidMode, player));
	}

	public static class Properties
	{
		int maxStackSize = 64;

		public Properties stacksTo(int maxStackSize)
		{
			this.maxStackSize = maxStackSize;
			return this;
		}
	}
}
