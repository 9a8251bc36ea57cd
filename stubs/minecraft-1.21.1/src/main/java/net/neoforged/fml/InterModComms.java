// Stand-in for FML's InterModComms.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class InterModComms
{
	private static final List<IMCMessage> MESSAGES = new ArrayList<>();

	/**
	 * The method name is dropped here, while FML's messages keep it.
	 */
	public static boolean sendTo(String modId, String method, Supplier<?> thing) { return ModList.get().isLoaded(modId) && MESSAGES.add(new IMCMessage(modId, thing)); }

	public static Stream<IMCMessage> getMessages(String modId)
	{
		List<IMCMessage> taken = MESSAGES.stream().filter(message -> message.modId().equals(modId)).toList();
		MESSAGES.removeAll(taken);
		return taken.stream();
	}

	public record IMCMessage(String modId, Supplier<?> messageSupplier) { }
}
