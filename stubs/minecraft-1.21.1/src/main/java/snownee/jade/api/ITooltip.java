// Stand-in for Jade's ITooltip.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import snownee.jade.api.ui.IElement;

/**
 * A list of lines; in Jade ITooltip is an interface.
 */
public class ITooltip
{
	public final List<List<Object>> lines = new ArrayList<>();

	public void add(Component line) { lines.add(new ArrayList<>(List.of(line))); }

	public void add(IElement line) { lines.add(new ArrayList<>(List.of(line))); }

	public void addAll(List<Component> lines) { lines.forEach(this::add); }

	public void append(Component part) { lines.get(lines.size() - 1).add(part); }
}
