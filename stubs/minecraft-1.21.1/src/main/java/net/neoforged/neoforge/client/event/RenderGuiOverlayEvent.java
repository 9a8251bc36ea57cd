// Stand-in for NeoForge 20.4's RenderGuiOverlayEvent (as the project names it).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;

/**
 * No Pre event, GUI graphics or partial tick here, unlike NeoForge's event.
 */
public abstract class RenderGuiOverlayEvent extends Event
{
	private final VanillaGuiOverlay overlay;

	protected RenderGuiOverlayEvent(VanillaGuiOverlay overlay)
	{
		this.overlay = overlay;
	}

	public VanillaGuiOverlay getOverlay() { return overlay; }

	public static class Post extends RenderGuiOverlayEvent
	{
		public Post(VanillaGuiOverlay overlay)
		{
			super(overlay);
		}
	}
}
