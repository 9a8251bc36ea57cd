// Stand-in for FML's ModList.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ModList
{
	private static final ModList INSTANCE = new ModList();

	final Map<String, ModContainer> mods = new LinkedHashMap<>();

	public static ModList get() { return INSTANCE; }

	public boolean isLoaded(String modId) { return mods.containsKey(modId); }
}
