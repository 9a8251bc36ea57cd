// Stand-in for FML's FMLInterModComms (Forge 9.10).
package cpw.mods.fml.common.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FMLInterModComms
{
	private static final Map<String, List<IMCMessage>> pending = new HashMap<String, List<IMCMessage>>();

	public static class IMCMessage
	{
		public final String key;
		private final String value;

		IMCMessage(String key, String value)
		{
			this.key = key;
			this.value = value;
		}

		public String getStringValue()
		{
			return value;
		}
	}

	public static void sendMessage(String modId, String key, String value)
	{
		pending.computeIfAbsent(modId, id -> new ArrayList<IMCMessage>()).add(new IMCMessage(key, value));
	}

	/**
	 * Takes a mod id here, where FML takes the mod object.
	 */
	public static List<IMCMessage> fetchRuntimeMessages(String modId)
	{
		List<IMCMessage> messages = pending.remove(modId);
		return messages == null ? new ArrayList<IMCMessage>() : messages;
	}
}
