package dallelin.endertanks.modintegration.theoneprobe;

import java.util.function.Function;

import mcjty.theoneprobe.api.ITheOneProbe;

import net.neoforged.fml.InterModComms;

/**
 * Loaded by ModIntegration only when The One Probe is present.
 */
public final class TheOneProbe_Active
{
	/**
	 * The One Probe answers the "getTheOneProbe" message by calling the function with its API.
	 */
	public static void sendComms()
	{
		InterModComms.sendTo("theoneprobe", "getTheOneProbe", () -> (Function<ITheOneProbe,Void>) probe ->
		{
			probe.registerProvider(OneProbeDataProvider.INSTANCE);
			probe.registerElementFactory(new OneProbeDataProvider.ElementFactoryTankInfo());
			return null;
		});
	}
}
