// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import java.util.Objects;
import java.util.function.Function;

public interface Codec<A>
{
	Codec<String> STRING = of(DynamicOps::createString, DynamicOps::getStringValue);
	Codec<Boolean> BOOL = of(DynamicOps::createBoolean, DynamicOps::getBooleanValue);

	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	interface Writer<A> { <T> T write(DynamicOps<T> ops, A value); }

	interface Reader<A> { <T> DataResult<A> read(DynamicOps<T> ops, T input); }

	static <A> Codec<A> of(Writer<A> writer, Reader<A> reader)
	{
		return new Codec<>()
		{
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return DataResult.success(writer.write(ops, input)); }

			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return reader.read(ops, input); }
		};
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from)
	{
		Codec<A> base = this;

		return new Codec<>()
		{
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return base.encodeStart(ops, from.apply(input)); }

			public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return base.parse(ops, input).flatMap(to); }
		};
	}

	default MapCodec<A> fieldOf(String name) { return field(name, false, null); }

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return field(name, true, defaultValue); }

	private MapCodec<A> field(String name, boolean optional, A defaultValue)
	{
		Codec<A> base = this;

		return new MapCodec<>()
		{
			public <T> DataResult<A> decode(DynamicOps<T> ops, T map)
			{
				DataResult<T> value = ops.get(map, name);
				return optional && !value.isSuccess() ? DataResult.success(defaultValue) : value.flatMap(found -> base.parse(ops, found));
			}

			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map)
			{
				return optional && Objects.equals(input, defaultValue) ? DataResult.success(map) : base.encodeStart(ops, input).map(value -> ops.set(map, name, value));
			}
		};
	}
}
