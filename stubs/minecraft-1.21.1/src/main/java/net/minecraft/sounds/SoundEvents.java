// Stand-in for Minecraft 1.21.1's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents
{
	public static final SoundEvent BUCKET_EMPTY = new SoundEvent(ResourceLocation.parse("item.bucket.empty"));
	public static final SoundEvent BUCKET_EMPTY_LAVA = new SoundEvent(ResourceLocation.parse("item.bucket.empty_lava"));
	public static final SoundEvent BUCKET_FILL = new SoundEvent(ResourceLocation.parse("item.bucket.fill"));
	public static final SoundEvent BUCKET_FILL_LAVA = new SoundEvent(ResourceLocation.parse("item.bucket.fill_lava"));
}
