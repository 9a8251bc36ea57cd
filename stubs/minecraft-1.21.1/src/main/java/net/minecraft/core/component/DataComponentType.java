// Stand-in for Minecraft 1.21.1's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public final class DataComponentType<T>
{
	private final Codec<T> codec;

	private DataComponentType(Codec<T> codec)
	{
		this.codec = codec;
	}

	public static <T> Builder<T> builder() { return new Builder<>(); }

	public Codec<T> codec() { return codec; }

	public static class Builder<T>
	{
		private Codec<T> codec;

		public Builder<T> persistent(Codec<T> codec)
		{
			this.codec = codec;
			return this;
		}

		/**
		 * Accepts a missing codec, while Minecraft's build throws without a codec or stream codec.
		 */
		public DataComponentType<T> build() { return new DataComponentType<>(codec); }
	}
}
