/*
 * Builds the mod's two NeoForge config specs and registers them with the mod container: a client
 * spec with one color value per dye and a common spec with general, upgrade item, capacity, access
 * and integration settings. Each entry is defined by handing a lambda to a Configs field's wrap,
 * which receives the field itself as config and calls the matching builder method, while push and
 * pop group entries into TOML sections. After both specs are registered, the constructor
 * subscribes onLoad and onReLoad to the mod event bus. Both route through process, which calls
 * Configs.process_client or Configs.process_common according to the type of the config that fired.
 */
package dallelin.endertanks;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.Builder;

/**
 * Holds no state; all setup happens in the constructor, and afterwards the instance is reached
 * only through the method references it registered.
 */
final class ConfigLoader
{
	ConfigLoader(final ModContainer modContainer, final IEventBus modEventBus)
	{
		// Separate builders give separate specs, registered below as the CLIENT and COMMON types,
		// each with its own file.
		Builder client_builder = new Builder();
		Builder common_builder = new Builder();

		// Defined before any push, so these three entries sit at the root of endertanks.toml;
		// defineInRange rejects values outside config.min() to config.max().
		Configs.GENERAL.lineChangeDelay.wrap(config -> common_builder.defineInRange(config.getKey(), config.getDefault(), config.min(), config.max()));
		// The cast to boolean picks the define overload for a primitive boolean, so the entry is
		// typed as a boolean value rather than through the generic define.
		Configs.GENERAL.inWorldRecoloring.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.GENERAL.fullStackLinking.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));

		// Passed as the new-element supplier of each list below, so an added entry starts as this
		// format hint; the same text is also put into the section comment.
		Supplier<String> newEntry = () -> "<modId>:<item> or tag|<tagId>";
		// Every push needs a matching pop before the next section starts, or the later sections
		// would nest inside this one.
		common_builder.comment("List Entry Format " + newEntry.get()).push("upgrade_items");
		// Allowing empty means an empty list passes validation, so a list can be cleared; each
		// element is still checked by config.validator().
		Configs.UPGRADE_ITEMS.convertToPersonal.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		Configs.UPGRADE_ITEMS.convertToTeam.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		Configs.UPGRADE_ITEMS.sCapacity_multi.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		Configs.UPGRADE_ITEMS.lCapacity_multi.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		Configs.UPGRADE_ITEMS.pumpCapacity_multi.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		Configs.UPGRADE_ITEMS.sCapacity_single.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		Configs.UPGRADE_ITEMS.lCapacity_single.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		Configs.UPGRADE_ITEMS.pumpCapacity_single.wrap(config -> common_builder.defineListAllowEmpty(config.getKey(), config.getDefault(), newEntry, config.validator()));
		common_builder.pop();

		common_builder.comment("Adjust Available Storage").push("capacity_settings");
		// Only the two tank size bounds also pass updater, which the wrap call can use to set and
		// save a new value after the spec exists.
		Configs.UPGRADE_SETTINGS.tankSizeMin.wrap(config -> common_builder.defineInRange(config.getKey(), config.getDefault(), config.min(), config.max()), this::updater);
		Configs.UPGRADE_SETTINGS.tankSizeMax.wrap(config -> common_builder.defineInRange(config.getKey(), config.getDefault(), config.min(), config.max()), this::updater);
		Configs.UPGRADE_SETTINGS.smallCapacity.wrap(config -> common_builder.defineInRange(config.getKey(), config.getDefault(), config.min(), config.max()));
		Configs.UPGRADE_SETTINGS.largeCapacity.wrap(config -> common_builder.defineInRange(config.getKey(), config.getDefault(), config.min(), config.max()));
		Configs.UPGRADE_SETTINGS.tankPumpMax.wrap(config -> common_builder.defineInRange(config.getKey(), config.getDefault(), config.min(), config.max()));
		Configs.UPGRADE_SETTINGS.hasStarterPump.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		common_builder.pop();

		common_builder.comment("Configure Usability and Interactions").push("access_settings");
		Configs.ACCESS_SETTINGS.allowPublicTanks.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.allowPersonalTanks.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.allowTeamTanks.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.allowPublicBuckets.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.allowPersonalBuckets.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.allowTeamBuckets.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.enableAutomationPublic.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.enableAutomationPersonal.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.enableAutomationTeam.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.lockPersonalEdit.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.lockTeamEdit.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.lockPersonalLink.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.lockTeamLink.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.lockPersonalUse.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		Configs.ACCESS_SETTINGS.lockTeamUse.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		common_builder.pop();

		// A single entry in its own section, so the integration can be switched off independently
		// of the other settings.
		common_builder.comment("Mod integration can be disabled to solve compatibility issues, remove unwanted/unneeded features, etc.").push("integration");
		Configs.INTEGRATION.storeMekanismChemicals.wrap(config -> common_builder.define(config.getKey(), (boolean) config.getDefault()));
		common_builder.pop();

		// The comment text lists the number prefixes a color entry accepts; the entries themselves
		// store config.getDefault() values checked by config.validator().
		client_builder.comment("Input Prefixes; Decimal[0d, none], Hex[0x, #], Octal[0o, 0], Binary[0b]").push("color_values");
		// translation attaches config.langKey() to the next defined entry, labelling it on the
		// config screen; it has to come before define to apply.
		Configs.COLOR_VALUES.white.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.orange.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.magenta.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.light_blue.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.yellow.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.lime.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.pink.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.gray.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.light_gray.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.cyan.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.purple.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.blue.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.brown.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.green.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.red.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		Configs.COLOR_VALUES.black.wrap(config -> client_builder.translation(config.langKey()).define(config.getKey(), config.getDefault(), config.validator()));
		client_builder.pop();

		// build finalizes each builder, so every entry must be defined before these calls; the
		// file names fix where each spec is stored.
		modContainer.registerConfig(ModConfig.Type.CLIENT, client_builder.build(), "endertanks-client.toml");
		modContainer.registerConfig(ModConfig.Type.COMMON, common_builder.build(), "endertanks.toml");

		// addListener takes the event type from each method's parameter, so onLoad receives only
		// Loading events and onReLoad only Reloading events.
		modEventBus.addListener(this::onLoad);
		modEventBus.addListener(this::onReLoad);
	}

	/**
	 * set changes the held value and save then writes it to the file; swapping the two would save
	 * the old value. An exception from either step is caught and goes no further.
	 */
	private <T> void updater(ModConfigSpec.ConfigValue<T> config, T value)
	{
		try { config.set(value); config.save(); } catch(Exception e) {}
	}

	/**
	 * Load and reload events fire once for each of this mod's registered configs, so each fires
	 * with either the client or the common config. Any other type matches neither check and does
	 * nothing.
	 */
	private void process(final ModConfig config)
	{
		if (config.getType() == ModConfig.Type.CLIENT) Configs.process_client();
		if (config.getType() == ModConfig.Type.COMMON) Configs.process_common();
	}

	/** Fired when the configuration is loaded */
	private void onLoad(final ModConfigEvent.Loading event)
	{
		// The first load of either file runs the same processing as a reload, so state derived
		// from the values is built the same way both times.
		process(event.getConfig());
	}

	/** Fired when the configuration needs to be reloaded */
	private void onReLoad(final ModConfigEvent.Reloading event)
	{
		// Runs after the config file changes, so derived state is rebuilt from the new values.
		process(event.getConfig());
	}
}
