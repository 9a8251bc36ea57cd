package dallelin.endertanks;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

import dallelin.core.common.TagHelper;

/**
 * Values derived from the config files; Configs.process_client and process_common refill them on
 * every load and reload.
 */
public class Values
{
	/** The tint of each dye id (white 0 to black 15), as 0xRRGGBB */
	public static int[] colorValues = new int[] {
		0xFFFFFF,
		0xDD854B,
		0xBD61C5,
		0x7E99D0,
		0xC4B82E,
		0x49BD3D,
		0xD89AAA,
		0x464646,
		0xA9AFAF,
		0x337895,
		0x8946C2,
		0x323E9A,
		0x563822,
		0x3A4E1E,
		0xA53A35,
		0x262626};

	public static final ItemSet listPersonal = new ItemSet();
	public static final ItemSet listTeam = new ItemSet();
	public static final ItemSet listSmallCap_Single = new ItemSet();
	public static final ItemSet listSmallCap_Multi = new ItemSet();
	public static final ItemSet listLargeCap_Single = new ItemSet();
	public static final ItemSet listLargeCap_Multi = new ItemSet();
	public static final ItemSet listPump_Single = new ItemSet();
	public static final ItemSet listPump_Multi = new ItemSet();

	/**
	 * Items named by id and by tag. Both are kept as names and matched when asked, since the config
	 * loads before other mods' items are registered and before tags are bound.
	 */
	public static class ItemSet
	{
		private final Set<String> items = new HashSet<>();
		private final Set<String> tags = new HashSet<>();

		/**
		 * @param entries "modid:item" or "tag|tagId" each
		 */
		void set(List<? extends String> entries)
		{
			items.clear();
			tags.clear();

			for (String entry : entries)
			{
				if (entry.startsWith("tag|")) tags.add(entry.substring(4));
				else items.add(entry);
			}
		}

		public boolean contains(Item item)
		{
			if (items.contains(BuiltInRegistries.ITEM.getKey(item).toString())) return true;

			for (String tag : tags)
				if (TagHelper.isItemInTag(item, tag)) return true;

			return false;
		}
	}
}
