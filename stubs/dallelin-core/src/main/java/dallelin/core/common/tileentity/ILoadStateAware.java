// Stand-in for the maker's library dallelin.core: a tile told when it joins and leaves the loaded world.
package dallelin.core.common.tileentity;

public interface ILoadStateAware
{
	void nowLoaded();

	void nowUnloaded();
}
