// Stand-in for The One Probe's ITheOneProbe.
package mcjty.theoneprobe.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike The One Probe's interface, this is a class that just stores registrations.
 */
public class ITheOneProbe
{
	public final List<IProbeInfoProvider> providers = new ArrayList<>();
	public final Map<ResourceLocation, IElementFactory> elementFactories = new HashMap<>();

	public void registerProvider(IProbeInfoProvider provider) { providers.add(provider); }

	public void registerElementFactory(IElementFactory factory) { elementFactories.put(factory.getId(), factory); }
}
