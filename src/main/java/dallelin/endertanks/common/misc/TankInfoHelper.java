package dallelin.endertanks.common.misc;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import dallelin.core.common.NameCache;
import dallelin.endertanks.api.ITankHandler;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

/**
 * The lines that describe a tank: for the HUD mods (packed as serialized components so they
 * survive the trip to the client) and for the tank info message of an empty-hand use.
 */
public final class TankInfoHelper
{
	/**
	 * Shows a translated error on the player's action bar.
	 */
	public static void sendError(Player player, String key)
	{
		player.displayClientMessage(Component.translatable(key).withStyle(ChatFormatting.RED), true);
	}

	/**
	 * @return The team's name, the player's name (the UUID while the name is unknown), or null for
	 *         a public owner.
	 */
	public static String getDisplayNameFromOwnerID(String id)
	{
		if (Strings.isNullOrEmpty(id) || id.equalsIgnoreCase("all")) return null;
		if (id.startsWith("#")) return id.substring(1);

		String name = NameCache.getPlayerName(id);
		return name != null ? name : id;
	}

	/**
	 * @return The owner line, or null when there is no owner name.
	 */
	public static MutableComponent formatTankOwner(String name)
	{
		return name == null ? null : Component.literal(" ").append(Component.translatable("info.endertanks.tank.owner")).append(" " + name);
	}

	/** Code and owner */
	public static ListTag packHUDBasic(TileEntityEnderTank tank, HolderLookup.Provider provider) { return pack(getBasic(tank), provider); }

	/** One line per stored kind, or the empty line */
	public static ListTag packHUDContents(TileEntityEnderTank tank, HolderLookup.Provider provider) { return pack(getContents(tank), provider); }

	/** [pump line, name of the handler the comparator reads] */
	public static ListTag packHUDStatus(TileEntityEnderTank tank, HolderLookup.Provider provider) { return pack(List.of(getPump(tank), tank.getComparatorTypeDisplayName()), provider); }

	/**
	 * Adds the lines of a packed list; entries that do not read as components are skipped.
	 */
	public static void unpackHUDInfo(List<Component> info, ListTag list, HolderLookup.Provider provider)
	{
		for (int index = 0; index < list.size(); index++)
		{
			Component line = Component.Serializer.fromJson(list.getString(index), provider);
			if (line != null) info.add(line);
		}
	}

	/**
	 * @return Every line of the tank: basic, contents, pump and comparator.
	 */
	public static Component[] getTankInfo(TileEntityEnderTank tank)
	{
		List<Component> info = getBasic(tank);
		info.addAll(getContents(tank));
		info.add(getPump(tank));
		info.add(Component.literal(" ").append(Component.translatable(Items.COMPARATOR.getDescriptionId())).append(": ").append(tank.getComparatorTypeDisplayName()));
		return info.toArray(new Component[0]);
	}

	private static ListTag pack(List<Component> lines, HolderLookup.Provider provider)
	{
		ListTag list = new ListTag();
		for (Component line : lines) list.add(StringTag.valueOf(Component.Serializer.toJson(line, provider)));
		return list;
	}

	private static List<Component> getBasic(TileEntityEnderTank tank)
	{
		List<Component> lines = new ArrayList<>();
		lines.add(Component.literal(" ").append(Component.translatable("info.endertanks.tank.code")).append(" " + tank.getCode()));

		MutableComponent owner = formatTankOwner(tank.getOwnerName());
		if (owner != null) lines.add(owner);

		return lines;
	}

	private static List<Component> getContents(TileEntityEnderTank tank)
	{
		List<Component> lines = new ArrayList<>();
		EnderContainer container = tank.getEnderContainer();

		for (ITankHandler<?> handler : container.getHandlers())
		{
			MutableComponent contents = handler.getContentsInfo();
			if (contents != null) lines.add(contents);
		}

		if (lines.isEmpty())
			lines.add(Component.literal(" ").append(Component.translatable("info.endertanks.tank.empty")).append(" [0/" + container.getCapacityInBuckets() + "K mB]"));

		return lines;
	}

	/**
	 * The pump moves 250 mB per action as a starter pump (-1), else 1000 mB per upgrade.
	 */
	private static Component getPump(TileEntityEnderTank tank)
	{
		byte pump = tank.getPumpInBuckets();
		MutableComponent line = Component.literal(" ").append(Component.translatable("info.endertanks.tank.pump")).append(" ");
		return pump == 0 ? line.append(Component.translatable("info.endertanks.tank.pump.none")) : line.append((pump < 0 ? 250 : pump * 1000) + " mB/s");
	}
}
