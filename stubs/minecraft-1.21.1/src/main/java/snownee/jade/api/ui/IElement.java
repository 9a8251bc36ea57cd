// Stand-in for Jade's IElement.
package snownee.jade.api.ui;

import net.minecraft.world.phys.Vec2;

public record IElement(String shown, Vec2 size, Vec2 offset)
{
	public IElement size(Vec2 size) { return new IElement(shown, size, offset); }

	public IElement translate(Vec2 offset) { return new IElement(shown, size, offset); }

	/**
	 * Drops the message, unlike Jade.
	 */
	public IElement message(String message) { return this; }
}
