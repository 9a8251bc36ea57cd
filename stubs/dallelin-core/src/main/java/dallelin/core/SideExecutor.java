// Stand-in for the maker's library dallelin.core: runs code for one physical side only.
package dallelin.core;

import java.util.function.Supplier;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public final class SideExecutor
{
	/**
	 * Runs the task on the physical client only; the outer supplier keeps client-only classes
	 * unloaded on a dedicated server.
	 */
	public static void runOnClient(Supplier<Runnable> task)
	{
		if (FMLEnvironment.dist == Dist.CLIENT) task.get().run();
	}

	/**
	 * Returns the client branch's value on the physical client and the server branch's value on a
	 * dedicated server.
	 */
	public static <T> T executeOn(Supplier<Supplier<T>> client, Supplier<Supplier<T>> server)
	{
		return (FMLEnvironment.dist == Dist.CLIENT ? client : server).get().get();
	}
}
