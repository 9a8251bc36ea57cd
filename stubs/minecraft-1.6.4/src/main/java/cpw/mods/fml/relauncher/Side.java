// Stand-in for FML's Side (Forge 9.10): client or dedicated server.
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT, SERVER
}
