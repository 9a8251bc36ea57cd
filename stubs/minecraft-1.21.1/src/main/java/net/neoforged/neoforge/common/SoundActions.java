// Stand-in for NeoForge 21.1's SoundActions.
package net.neoforged.neoforge.common;

/**
 * Only these two actions here, unlike NeoForge, which has more.
 */
public final class SoundActions
{
	public static final SoundAction BUCKET_FILL = new SoundAction("bucket_fill");
	public static final SoundAction BUCKET_EMPTY = new SoundAction("bucket_empty");
}
