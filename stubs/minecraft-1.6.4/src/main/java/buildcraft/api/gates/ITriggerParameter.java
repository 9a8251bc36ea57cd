// Stand-in for BuildCraft's ITriggerParameter: the setting a gate gives a trigger.
package buildcraft.api.gates;

public interface ITriggerParameter
{}
