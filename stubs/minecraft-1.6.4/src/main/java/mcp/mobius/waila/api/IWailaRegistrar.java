// Stand-in for Waila's IWailaRegistrar.
package mcp.mobius.waila.api;

public interface IWailaRegistrar
{
	void addConfigRemote(String modName, String key, String description);

	void registerBodyProvider(IWailaDataProvider provider, int blockID);
}
