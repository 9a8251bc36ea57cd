/*
 * Starts optional integration code by loading classes by name and calling their static methods
 * through reflection, so classes that refer to other mods are resolved only when asked for.
 * initCapabilities always starts the fluid handler and starts the one Mekanism chemical type,
 * TypeChemical, only when storeMekanismChemicals is on. sendComms reaches The One Probe the same way, and only when that
 * mod is loaded. Any failure while loading or invoking is swallowed, so a missing mod or class
 * means that integration is simply skipped.
 */
package dallelin.endertanks.modintegration;

import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import dallelin.endertanks.Configs;
import dallelin.endertanks.EnderTanks;

public class ModIntegration
{
	public static final ModIntegration INSTANCE = new ModIntegration();

	private static final String BASE = "dallelin.endertanks.modintegration.";
	private static final ClassLoader LOADER = EnderTanks.class.getClassLoader();

	public void initCapabilities(RegisterCapabilitiesEvent event)
	{
		// These will be loaded no matter what
		load("handlers.TypeFluid", "init", event);

		if (Configs.INTEGRATION.storeMekanismChemicals.get()) load("handlers.mekanism.TypeChemical", "init", event);
	}

	public void loadAPIs()
	{
	}

	private void load(String name, String method)
	{
		// Passing an empty array makes getMethod look for a method with no parameters.
		load(name, method, new Object[0]);
	}

	private void load(String name, String method, Object... args)
	{
		// getMethod matches parameter types exactly, so the target must declare each parameter
		// with the argument's runtime class; a method declared with a supertype is not found, and
		// the call then does nothing.
		Class<?>[] classes = new Class[args.length];
		for (int i = 0; i < args.length; i++)
			classes[i] = args[i].getClass();

		try
		{
			// The null receiver means the target must be static; any exception from loading,
			// lookup or the call itself is caught and ignored.
			LOADER.loadClass(BASE + name).getMethod(method, classes).invoke(null, args);
		}
		catch(Throwable ignore) {}
	}

	public void sendComms()
	{
		// Checking the mod list first keeps the class that depends on The One Probe from being
		// loaded when that mod is absent.
		if (ModList.get().isLoaded("theoneprobe")) sendIsolatedComms("theoneprobe.TheOneProbe_Active");
	}

	private void sendIsolatedComms(String className)
	{
		try
		{
			LOADER.loadClass(BASE + className).getMethod("sendComms").invoke(null);
		}
		catch(Throwable ignore) {}
	}
}
