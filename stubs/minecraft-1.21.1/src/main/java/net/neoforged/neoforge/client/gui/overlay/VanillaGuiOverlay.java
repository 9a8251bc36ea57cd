// Stand-in for NeoForge 20.4's VanillaGuiOverlay (as the project names it): each layer is its own type.
package net.neoforged.neoforge.client.gui.overlay;

public enum VanillaGuiOverlay
{
	HOTBAR;

	public VanillaGuiOverlay type() { return this; }
}
