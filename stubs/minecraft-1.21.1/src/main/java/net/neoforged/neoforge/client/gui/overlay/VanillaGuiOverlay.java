// Stand-in for NeoForge 20.4's VanillaGuiOverlay (as the project names it).
package net.neoforged.neoforge.client.gui.overlay;

public enum VanillaGuiOverlay
{
	HOTBAR;

	public VanillaGuiOverlay type() { return this; }
}
