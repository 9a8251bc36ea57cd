// Stand-in for Waila's IWailaConfigHandler: the player's Waila options.
package mcp.mobius.waila.api;

public interface IWailaConfigHandler
{
	boolean getConfig(String key);
}
