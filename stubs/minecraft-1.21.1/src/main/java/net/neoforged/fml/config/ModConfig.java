// Stand-in for FML's ModConfig.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, ModContainer container, String getFileName)
{
	/**
	 * Only COMMON and CLIENT here, unlike FML, which also has SERVER and STARTUP.
	 */
	public enum Type
	{
		COMMON,
		CLIENT
	}
}
