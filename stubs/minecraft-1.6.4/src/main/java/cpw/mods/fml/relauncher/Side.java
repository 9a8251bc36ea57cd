// Stand-in for FML's Side (Forge 9.10).
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT
}
