// Stand-in for The One Probe's IElementFactory.
package mcjty.theoneprobe.api;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface IElementFactory
{
	IElement createElement(RegistryFriendlyByteBuf buffer);

	ResourceLocation getId();
}
