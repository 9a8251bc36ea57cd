// Stand-in for FML's FMLPostInitializationEvent (Forge 9.10).
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent
{}
