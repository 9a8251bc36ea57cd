// Stand-in for BuildCraft's IOverrideDefaultTriggers.
package buildcraft.api.gates;

import java.util.LinkedList;

public interface IOverrideDefaultTriggers
{
	LinkedList<ITrigger> getTriggers();
}
