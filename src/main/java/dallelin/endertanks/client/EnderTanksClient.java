package dallelin.endertanks.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import dallelin.endertanks.client.misc.EventHandlerClient;
import dallelin.endertanks.client.render.RenderRegistry;

@Mod(value = "endertanks", dist = Dist.CLIENT)
public class EnderTanksClient
{
	public EnderTanksClient(IEventBus modEventBus, ModContainer modContainer)
	{
		NeoForge.EVENT_BUS.register(new EventHandlerClient());
		// Item properties are registered on the main thread, after the items exist.
		modEventBus.addListener(FMLClientSetupEvent.class, event -> event.enqueueWork(RenderRegistry::setupLater));
		// NeoForge's screen edits both config files; saving it reloads them through ConfigLoader.
		modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
	}
}
