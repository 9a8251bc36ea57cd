// Stand-in for FML's ParallelDispatchEvent: queued work runs at once.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public abstract class ParallelDispatchEvent extends Event
{
	public void enqueueWork(Runnable work) { work.run(); }
}
