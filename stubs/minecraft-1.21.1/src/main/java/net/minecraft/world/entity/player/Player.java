// Stand-in for Minecraft 1.21.1's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity
{
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();

	protected Player(Level level, GameProfile gameProfile)
	{
		super(level);
		this.gameProfile = gameProfile;
	}

	public UUID getUUID() { return gameProfile.getId(); }

	public String getScoreboardName() { return gameProfile.getName(); }

	public float getEyeHeight() { return 1.62F; }

	/**
	 * Fixed at 4.5, where Minecraft reads the player's block interaction range attribute.
	 */
	public double blockInteractionRange() { return 4.5; }

	public Inventory getInventory() { return inventory; }

	public Abilities getAbilities() { return abilities; }

	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }

	public void setItemInHand(InteractionHand hand, ItemStack stack)
	{
		if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
		else inventory.offhand.set(0, stack);
	}

	/**
	 * Ignores pos, facing and stack, so placement that the stack's components would allow in
	 * adventure mode is refused, unlike Minecraft.
	 */
	public boolean mayUseItemAt(BlockPos pos, Direction facing, ItemStack stack) { return abilities.mayBuild; }

	public void displayClientMessage(Component message, boolean actionBar) { System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }

	/**
	 * Only prints, where Minecraft spawns and returns an item entity.
	 */
	public void drop(ItemStack stack, boolean includeThrowerName) { System.out.println("[drop] " + stack + " thrown by " + getScoreboardName()); }
}
