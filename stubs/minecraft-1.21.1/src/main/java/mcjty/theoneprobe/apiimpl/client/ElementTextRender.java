// Stand-in for The One Probe's ElementTextRender.
package mcjty.theoneprobe.apiimpl.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Prints the text instead of drawing it, and counts six units of width per character.
 */
public final class ElementTextRender
{
	public static void render(Component text, GuiGraphics graphics, int x, int y)
	{
		System.out.println("[draw] \"" + text.getString() + "\" at " + x + "," + y);
	}

	public static int getWidth(Component text) { return text.getString().length() * 6; }
}
