/*
 * Declares an array-backed Fabric event that asks each listener for a provider key and stops at
 * the first decisive answer.
 */
package dallelin.endertanks.api;

import java.util.Set;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_2487;

public interface MissingHandlerCallback
{
	Event<MissingHandlerCallback> EVENT = EventFactory.createArrayBacked(MissingHandlerCallback.class, (listeners) -> (saveName, saveData, providers) ->
	{
		for (MissingHandlerCallback event : listeners) {
			var response = event.getProviderKey(saveName, saveData, providers);

			// A response is decisive when its method_5467() passes method_23665() or equals
			// field_5814; otherwise the next listener is asked.
			if (response.method_5467().method_23665() || response.method_5467() == class_1269.field_5814) {
				return response;
			}
		}
		// With no listeners, or none decisive, the result wraps an empty key.
		return class_1271.method_22430("");
	});

	class_1271<String> getProviderKey(String saveName, class_2487 saveData, Set<String> providers);
}
