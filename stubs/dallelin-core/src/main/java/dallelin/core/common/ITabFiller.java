// Stand-in for the maker's library dallelin.core: an item that puts its own stacks into a creative tab.
package dallelin.core.common;

import net.minecraft.world.item.CreativeModeTab;

public interface ITabFiller
{
	void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context);
}
