// Stand-in for dallelin.core's ILoadStateAware.
package dallelin.core.common.tileentity;

public interface ILoadStateAware
{
	void nowLoaded();

	void nowUnloaded();
}
