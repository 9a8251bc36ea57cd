package dallelin.endertanks.common.misc;

import com.google.common.base.Strings;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import dallelin.endertanks.Roster;
import dallelin.endertanks.common.component.EnderNetwork;

/**
 * Reads and writes the network (owner and code) of a tank or bucket stack, kept in its NETWORK
 * component; a stack without one is public with code "000".
 */
public final class StackHelper
{
	/** The code of one colour on all three rings, by dye id: e.g. "EEE" is red */
	public static final String[] BASE_CODES = {
		"000", "111", "222", "333", "444", "555", "666", "777",
		"888", "999", "AAA", "BBB", "CCC", "DDD", "EEE", "FFF"};

	/**
	 * @param owner The owner, or null for a public stack.
	 */
	public static ItemStack create(ItemLike item, String code, Player owner)
	{
		ItemStack stack = new ItemStack(item);
		setOwner(stack, owner);
		setCode(stack, code);
		return stack;
	}

	private static EnderNetwork getNetwork(ItemStack stack)
	{
		return stack.getOrDefault(Roster.DataComponents.NETWORK.get(), EnderNetwork.DEFAULT);
	}

	public static String getCode(ItemStack stack)
	{
		return formatCode(getNetwork(stack).code());
	}

	public static void setCode(ItemStack stack, String code)
	{
		EnderNetwork network = getNetwork(stack);
		stack.set(Roster.DataComponents.NETWORK.get(), new EnderNetwork(network.id(), formatCode(code), network.stack()));
	}

	/**
	 * @return The owner as tanks name it: "all" for a public stack.
	 */
	public static String getOwnerID(ItemStack stack)
	{
		String id = getNetwork(stack).id();
		return Strings.isNullOrEmpty(id) ? "all" : id;
	}

	/**
	 * @param player The new owner, or null to make the stack public.
	 */
	public static void setOwner(ItemStack stack, Player player)
	{
		EnderNetwork network = getNetwork(stack);
		stack.set(Roster.DataComponents.NETWORK.get(), new EnderNetwork(player == null ? "all" : player.getUUID().toString(), network.code(), network.stack()));
	}

	/**
	 * Puts the stack on a tank's network: owner id and code (the personal item stays the tank's).
	 */
	public static void setNetwork(ItemStack stack, String ownerID, String code)
	{
		stack.set(Roster.DataComponents.NETWORK.get(), new EnderNetwork(ownerID, formatCode(code), ItemStack.EMPTY));
	}

	/**
	 * @return The owner's player or team name, or null for a public stack.
	 */
	public static String getOwnerName(ItemStack stack)
	{
		return TankInfoHelper.getDisplayNameFromOwnerID(getNetwork(stack).id());
	}

	public static boolean isPublic(ItemStack stack)
	{
		String id = getNetwork(stack).id();
		return Strings.isNullOrEmpty(id) || id.equalsIgnoreCase("all");
	}

	public static boolean isTeam(ItemStack stack)
	{
		return getNetwork(stack).id().startsWith("#");
	}

	/**
	 * @return True for "all" (public), "#team" and a player's UUID.
	 */
	public static boolean isValidOwnerID(String id)
	{
		if (Strings.isNullOrEmpty(id)) return false;
		if (id.equalsIgnoreCase("all") || (id.startsWith("#") && id.length() > 1)) return true;

		try { UUID.fromString(id); return true; }
		catch (IllegalArgumentException e) { return false; }
	}

	/**
	 * Keeps the hex digits of the code, upper case, as exactly three: "e0b" gives "E0B", "7" gives
	 * "007", null gives "000".
	 */
	public static String formatCode(String code)
	{
		String digits = code == null ? "" : code.toUpperCase().replaceAll("[^0-9A-F]", "");
		digits = Strings.padStart(digits, 3, '0');
		return digits.substring(0, 3);
	}
}
