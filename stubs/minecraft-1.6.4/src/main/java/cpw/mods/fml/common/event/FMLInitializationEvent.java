// Stand-in for FML's FMLInitializationEvent (Forge 9.10).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent
{}
