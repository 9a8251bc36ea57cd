// Stand-in for BuildCraft's ActionManager.
package buildcraft.api.gates;

public class ActionManager
{
	public static void registerTrigger(ITrigger trigger)
	{}
}
