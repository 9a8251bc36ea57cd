// Stand-in for FML's FMLPostInitializationEvent (Forge 9.10): the post-init stage.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent
{}
