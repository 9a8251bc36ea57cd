// Stand-in for BuildCraft's IOverrideDefaultTriggers: a tile that offers gates its own triggers.
package buildcraft.api.gates;

import java.util.LinkedList;

public interface IOverrideDefaultTriggers
{
	LinkedList<ITrigger> getTriggers();
}
