// Stand-in for dallelin.core's SideExecutor.
package dallelin.core;

import java.util.function.Supplier;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public final class SideExecutor
{
	public static void runOnClient(Supplier<Runnable> task)
	{
		if (FMLEnvironment.dist == Dist.CLIENT) task.get().run();
	}

	public static <T> T executeOn(Supplier<Supplier<T>> client, Supplier<Supplier<T>> server)
	{
		return (FMLEnvironment.dist == Dist.CLIENT ? client : server).get().get();
	}
}
