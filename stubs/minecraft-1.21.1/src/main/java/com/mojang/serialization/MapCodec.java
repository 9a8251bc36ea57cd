// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A>
{
	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T map);

	public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map);

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

	public Codec<A> codec()
	{
		MapCodec<A> base = this;

		return new Codec<>()
		{
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return base.encode(input, ops, ops.emptyMap()); }

			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return base.decode(ops, input); }
		};
	}
}
