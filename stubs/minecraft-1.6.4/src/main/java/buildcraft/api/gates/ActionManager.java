// Stand-in for BuildCraft's ActionManager.
package buildcraft.api.gates;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionManager
{
	public static final Map<String, ITrigger> triggers = new LinkedHashMap<String, ITrigger>();

	public static void registerTrigger(ITrigger trigger)
	{
		triggers.put(trigger.getUniqueTag(), trigger);
	}
}
