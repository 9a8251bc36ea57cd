package dallelin.endertanks.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;

import dallelin.core.client.ItemModelPredicateProvider;
import dallelin.core.client.RegistryHelperClient;
import dallelin.core.client.events.BlockHighlightCallback;
import dallelin.core.common.IColored;
import dallelin.endertanks.client.misc.EventHandlerClient;

@Environment(EnvType.CLIENT)
public class EnderTanksClient implements ClientModInitializer
{
	static RegistryHelperClient helper = new RegistryHelperClient("endertanks");
	
	@Override
	public void onInitializeClient()
	{
		// Registration runs once; the helper is then nulled, so colorize and addItemPredicate must
		// be called before this point or they fail on a null helper.
		helper.doRegistration();
		helper = null;
		
		BlockHighlightCallback.EVENT.register(EventHandlerClient::drawBlockHighlightEvent);
	}
	
	/**
	 * Only valid during setup, while the helper still exists.
	 */
	public static <T extends IColored> void colorize(T object)
	{
		helper.colorize(object);
	}
	
	public static void addItemPredicate(class_1792 item, String id, ItemModelPredicateProvider provider)
	{
		helper.add(item, id, provider);
	}
}
