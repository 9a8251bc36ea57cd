/*
 * Mod entry point. The constructor loads the config, sets up the registries and hooks networking
 * and mod integration into the mod event bus. Static helpers build namespaced ids, hold the
 * platform helper and clear a tank's cached capabilities.
 */
package dallelin.endertanks;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;

import dallelin.endertanks.common.tileentity.TileEntityEnderTank;
import dallelin.endertanks.modintegration.ModIntegration;
import dallelin.endertanks.network.NetworkHandler;
import dallelin.endertanks.platform.IPlatformHelper;
import dallelin.endertanks.platform.NeoForgePlatform;

@Mod("endertanks")
public class EnderTanks
{
	/** A path as a resource location in the endertanks namespace */
	public static final Function<String,ResourceLocation> RESOURCE = path -> ResourceLocation.fromNamespaceAndPath("endertanks", path);
	/** A path as an "endertanks:path" string */
	public static final Function<String,String> IDSTRING = path -> "endertanks:" + path;

	public static final IPlatformHelper PLATFORM = new NeoForgePlatform();

	/** Drops the level's cached capabilities at the tank's position */
	public static final Consumer<TileEntityEnderTank> CAPABILITY_DEVALID_INATOR = tile ->
	{
		// A tile not in a level has no cached capabilities to drop, so it is skipped.
		if (tile.getLevel() != null) tile.getLevel().invalidateCapabilities(tile.getBlockPos());
	};

	public EnderTanks(IEventBus modEventBus, ModContainer modContainer)
	{
		// The loader is built for its side effects and the instance is not kept.
		new ConfigLoader(modContainer, modEventBus);
		Roster.setup(modEventBus);
		modEventBus.addListener(NetworkHandler::initialise);
		// Integration messages go out only when the enqueue event fires, not during construction.
		modEventBus.addListener(InterModEnqueueEvent.class, event -> ModIntegration.INSTANCE.sendComms());
	}
}
