// Stand-in for The One Probe's DefaultProbeInfoProvider.
package mcjty.theoneprobe.apiimpl.providers;

public class DefaultProbeInfoProvider
{
}
