// Stand-in for The One Probe's IProbeInfo.
package mcjty.theoneprobe.api;

import java.util.ArrayList;
import java.util.List;

public class IProbeInfo
{
	public final List<IElement> elements = new ArrayList<>();

	public IProbeInfo element(IElement element)
	{
		elements.add(element);
		return this;
	}
}
