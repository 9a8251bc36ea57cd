// Stand-in for Jade's FluidStorageProvider.
package snownee.jade.addon.universal;

public class FluidStorageProvider
{
}
