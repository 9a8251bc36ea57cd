// Stand-in for dallelin.core's ITabFiller.
package dallelin.core.common;

import net.minecraft.world.item.CreativeModeTab;

public interface ITabFiller
{
	void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context);
}
