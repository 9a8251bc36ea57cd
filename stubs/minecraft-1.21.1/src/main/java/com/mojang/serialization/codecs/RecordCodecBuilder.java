// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F>
{
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec)
	{
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }

	public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec; }

	private <T> DataResult<T> encodeField(O input, DynamicOps<T> ops, T map) { return codec.encode(getter.apply(input), ops, map); }

	private static <O> RecordCodecBuilder<O, O> combine(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> factory)
	{
		return of(Function.identity(), new MapCodec<>()
		{
			public <T> DataResult<O> decode(DynamicOps<T> ops, T map)
			{
				Object[] values = new Object[fields.size()];

				for (int index = 0; index < values.length; index++)
				{
					DataResult<?> field = fields.get(index).codec.decode(ops, map);
					// Stops at the first failing field; DataFixerUpper's RecordCodecBuilder
					// decodes all fields and reports their errors together.
					if (!field.isSuccess()) return DataResult.error(field.error());
					values[index] = field.value();
				}

				return DataResult.success(factory.apply(values));
			}

			public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T map)
			{
				DataResult<T> result = DataResult.success(map);
				for (RecordCodecBuilder<O, ?> field : fields) result = result.flatMap(current -> field.encodeField(input, ops, current));
				return result;
			}
		});
	}

	public interface Function3<T1, T2, T3, R> { R apply(T1 t1, T2 t2, T3 t3); }

	public interface Function5<T1, T2, T3, T4, T5, R> { R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5); }

	/**
	 * Only three- and five-field groups exist here; DataFixerUpper's Instance has group overloads
	 * for one to sixteen fields.
	 */
	public static final class Instance<O>
	{
		public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) { return new P3<>(List.of(f1, f2, f3)); }

		public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) { return new P5<>(List.of(f1, f2, f3, f4, f5)); }
	}

	@SuppressWarnings("unchecked")
	public record P3<O, F1, F2, F3>(List<RecordCodecBuilder<O, ?>> fields)
	{
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) { return combine(fields, v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2])); }
	}

	@SuppressWarnings("unchecked")
	public record P5<O, F1, F2, F3, F4, F5>(List<RecordCodecBuilder<O, ?>> fields)
	{
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> function) { return combine(fields, v -> function.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3], (F5) v[4])); }
	}
}
