// Stand-in for FML's ParallelDispatchEvent.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public abstract class ParallelDispatchEvent extends Event
{
	/**
	 * Runs work at once on the calling thread; FML queues it.
	 */
	public void enqueueWork(Runnable work) { work.run(); }
}
