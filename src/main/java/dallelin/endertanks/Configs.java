package dallelin.endertanks;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Every config entry, grouped as the files are. ConfigLoader builds the specs from the entries'
 * keys, defaults and ranges; the entries then read the loaded values.
 */
public class Configs
{
	public static final General GENERAL = new General();
	public static final UpgradeItems UPGRADE_ITEMS = new UpgradeItems();
	public static final UpgradeSettings UPGRADE_SETTINGS = new UpgradeSettings();
	public static final AccessSettings ACCESS_SETTINGS = new AccessSettings();
	public static final Integration INTEGRATION = new Integration();
	public static final ColorValues COLOR_VALUES = new ColorValues();

	public static class General
	{
		/** Milliseconds between the lines of a tank info message */
		public final Entry<Integer> lineChangeDelay = new Entry<>("lineChangeDelay", 1500, 0, 10000);
		public final Entry<Boolean> inWorldRecoloring = new Entry<>("inWorldRecoloring", true);
		/** Linking an ender bucket links the whole held stack instead of one bucket */
		public final Entry<Boolean> fullStackLinking = new Entry<>("fullStackLinking", false);
	}

	public static class UpgradeItems
	{
		public final Entry<List<? extends String>> convertToPersonal = list("convertToPersonal", "minecraft:diamond");
		public final Entry<List<? extends String>> convertToTeam = list("convertToTeam", "minecraft:emerald");
		public final Entry<List<? extends String>> sCapacity_multi = list("sCapacity_multi", "minecraft:ender_pearl");
		public final Entry<List<? extends String>> lCapacity_multi = list("lCapacity_multi", "minecraft:ender_eye");
		public final Entry<List<? extends String>> pumpCapacity_multi = list("pumpCapacity_multi", "minecraft:piston");
		public final Entry<List<? extends String>> sCapacity_single = list("sCapacity_single");
		public final Entry<List<? extends String>> lCapacity_single = list("lCapacity_single", "minecraft:nether_star");
		public final Entry<List<? extends String>> pumpCapacity_single = list("pumpCapacity_single");

		private static Entry<List<? extends String>> list(String key, String... items)
		{
			return new Entry<>(key, List.of(items), null, null, entry -> entry instanceof String text && text.matches("(tag\\|)?[a-z0-9_.-]+:[a-z0-9_./-]+"));
		}
	}

	/**
	 * Sizes in buckets.
	 */
	public static class UpgradeSettings
	{
		public final Entry<Integer> tankSizeMin = new Entry<>("tankSizeMin", 32, 1, 1000000);
		public final Entry<Integer> tankSizeMax = new Entry<>("tankSizeMax", 256, 1, 1000000);
		public final Entry<Integer> smallCapacity = new Entry<>("smallCapacity", 16, 1, 1000000);
		public final Entry<Integer> largeCapacity = new Entry<>("largeCapacity", 64, 1, 1000000);
		/** The most pump upgrades a tank takes */
		public final Entry<Integer> tankPumpMax = new Entry<>("tankPumpMax", 4, 0, 127);
		/** Tanks without pump upgrades still pump a little */
		public final Entry<Boolean> hasStarterPump = new Entry<>("hasStarterPump", false);
	}

	public static class AccessSettings
	{
		public final Entry<Boolean> allowPublicTanks = new Entry<>("allowPublicTanks", true);
		public final Entry<Boolean> allowPersonalTanks = new Entry<>("allowPersonalTanks", true);
		public final Entry<Boolean> allowTeamTanks = new Entry<>("allowTeamTanks", true);
		public final Entry<Boolean> allowPublicBuckets = new Entry<>("allowPublicBuckets", true);
		public final Entry<Boolean> allowPersonalBuckets = new Entry<>("allowPersonalBuckets", true);
		public final Entry<Boolean> allowTeamBuckets = new Entry<>("allowTeamBuckets", true);
		public final Entry<Boolean> enableAutomationPublic = new Entry<>("enableAutomationPublic", true);
		public final Entry<Boolean> enableAutomationPersonal = new Entry<>("enableAutomationPersonal", true);
		public final Entry<Boolean> enableAutomationTeam = new Entry<>("enableAutomationTeam", true);
		public final Entry<Boolean> lockPersonalEdit = new Entry<>("lockPersonalEdit", true);
		public final Entry<Boolean> lockTeamEdit = new Entry<>("lockTeamEdit", true);
		public final Entry<Boolean> lockPersonalLink = new Entry<>("lockPersonalLink", true);
		public final Entry<Boolean> lockTeamLink = new Entry<>("lockTeamLink", true);
		public final Entry<Boolean> lockPersonalUse = new Entry<>("lockPersonalUse", true);
		public final Entry<Boolean> lockTeamUse = new Entry<>("lockTeamUse", true);
	}

	public static class Integration
	{
		public final Entry<Boolean> storeMekanismChemicals = new Entry<>("storeMekanismChemicals", true);
	}

	/**
	 * The tints, as text in any base ConfigLoader's comment names; listed in dye id order.
	 */
	public static class ColorValues
	{
		public final Entry<String> white = color("white", 0xFFFFFF);
		public final Entry<String> orange = color("orange", 0xDD854B);
		public final Entry<String> magenta = color("magenta", 0xBD61C5);
		public final Entry<String> light_blue = color("light_blue", 0x7E99D0);
		public final Entry<String> yellow = color("yellow", 0xC4B82E);
		public final Entry<String> lime = color("lime", 0x49BD3D);
		public final Entry<String> pink = color("pink", 0xD89AAA);
		public final Entry<String> gray = color("gray", 0x464646);
		public final Entry<String> light_gray = color("light_gray", 0xA9AFAF);
		public final Entry<String> cyan = color("cyan", 0x337895);
		public final Entry<String> purple = color("purple", 0x8946C2);
		public final Entry<String> blue = color("blue", 0x323E9A);
		public final Entry<String> brown = color("brown", 0x563822);
		public final Entry<String> green = color("green", 0x3A4E1E);
		public final Entry<String> red = color("red", 0xA53A35);
		public final Entry<String> black = color("black", 0x262626);

		private final List<Entry<String>> byDye = List.of(white, orange, magenta, light_blue, yellow, lime, pink, gray, light_gray, cyan, purple, blue, brown, green, red, black);

		private static Entry<String> color(String key, int rgb)
		{
			return new Entry<>(key, String.format("0x%06X", rgb), null, null, value -> value instanceof String text && parseColor(text) != null);
		}
	}

	/**
	 * Fills Values.colorValues; a value that does not parse keeps its entry's default.
	 */
	static void process_client()
	{
		for (int dye = 0; dye < 16; dye++)
		{
			Entry<String> entry = COLOR_VALUES.byDye.get(dye);
			Integer rgb = parseColor(entry.get());
			Values.colorValues[dye] = rgb != null ? rgb : parseColor(entry.getDefault());
		}
	}

	/**
	 * Fills the upgrade item sets and keeps the smallest tank size at or below the largest, raising
	 * the largest in the file when needed.
	 */
	static void process_common()
	{
		Values.listPersonal.set(UPGRADE_ITEMS.convertToPersonal.get());
		Values.listTeam.set(UPGRADE_ITEMS.convertToTeam.get());
		Values.listSmallCap_Single.set(UPGRADE_ITEMS.sCapacity_single.get());
		Values.listSmallCap_Multi.set(UPGRADE_ITEMS.sCapacity_multi.get());
		Values.listLargeCap_Single.set(UPGRADE_ITEMS.lCapacity_single.get());
		Values.listLargeCap_Multi.set(UPGRADE_ITEMS.lCapacity_multi.get());
		Values.listPump_Single.set(UPGRADE_ITEMS.pumpCapacity_single.get());
		Values.listPump_Multi.set(UPGRADE_ITEMS.pumpCapacity_multi.get());

		if (UPGRADE_SETTINGS.tankSizeMin.get() > UPGRADE_SETTINGS.tankSizeMax.get())
			UPGRADE_SETTINGS.tankSizeMax.update(UPGRADE_SETTINGS.tankSizeMin.get());
	}

	/**
	 * Reads a colour written with a base prefix: decimal (0d or none), hex (0x or #), octal (0o or
	 * a leading 0) or binary (0b); e.g. "0x10", "#10", "16", "0o20", "020" and "0b10000" are all 16.
	 * @return The colour, or null if the text is no number from 0 to 0xFFFFFF.
	 */
	static Integer parseColor(String text)
	{
		String value = text.trim().toLowerCase();
		int radix = 10;

		if (value.startsWith("0x")) { radix = 16; value = value.substring(2); }
		else if (value.startsWith("#")) { radix = 16; value = value.substring(1); }
		else if (value.startsWith("0b")) { radix = 2; value = value.substring(2); }
		else if (value.startsWith("0o")) { radix = 8; value = value.substring(2); }
		else if (value.startsWith("0d")) value = value.substring(2);
		else if (value.length() > 1 && value.startsWith("0")) { radix = 8; value = value.substring(1); }

		try
		{
			int rgb = Integer.parseInt(value, radix);
			return rgb >= 0 && rgb <= 0xFFFFFF ? rgb : null;
		}
		catch (NumberFormatException e) { return null; }
	}

	/**
	 * One config value: its key, default and range, and once wrapped the spec value it reads.
	 */
	public static class Entry<T>
	{
		private final String key;
		private final T defaultValue, min, max;
		private final Predicate<Object> validator;
		private ModConfigSpec.ConfigValue<T> value;
		private BiConsumer<ModConfigSpec.ConfigValue<T>,T> updater;

		Entry(String key, T defaultValue)
		{
			this(key, defaultValue, null, null, any -> true);
		}

		Entry(String key, T defaultValue, T min, T max)
		{
			this(key, defaultValue, min, max, any -> true);
		}

		Entry(String key, T defaultValue, T min, T max, Predicate<Object> validator)
		{
			this.key = key;
			this.defaultValue = defaultValue;
			this.min = min;
			this.max = max;
			this.validator = validator;
		}

		public String getKey() { return key; }
		public T getDefault() { return defaultValue; }
		public T min() { return min; }
		public T max() { return max; }
		/** Tests a value; for a list entry each element. */
		public Predicate<Object> validator() { return validator; }
		public String langKey() { return "endertanks.configuration." + key; }

		/**
		 * Defines the entry in a spec builder and keeps the value it returns.
		 */
		public void wrap(Function<Entry<T>,? extends ModConfigSpec.ConfigValue<T>> builder)
		{
			wrap(builder, null);
		}

		/**
		 * @param updater Stores a new value in the spec and its file; only entries given one can
		 *        be written back.
		 */
		public void wrap(Function<Entry<T>,? extends ModConfigSpec.ConfigValue<T>> builder, BiConsumer<ModConfigSpec.ConfigValue<T>,T> updater)
		{
			this.value = builder.apply(this);
			this.updater = updater;
		}

		public T get() { return value.get(); }

		void update(T newValue)
		{
			if (updater != null) updater.accept(value, newValue);
		}
	}
}
