// Stand-in for BuildCraft's ITriggerParameter.
package buildcraft.api.gates;

public interface ITriggerParameter
{}
