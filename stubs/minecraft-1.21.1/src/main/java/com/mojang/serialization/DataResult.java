// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public record DataResult<R>(R value, Supplier<String> error)
{
	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

	public boolean isSuccess() { return error == null; }

	public Optional<R> result() { return isSuccess() ? Optional.of(value) : Optional.empty(); }

	/**
	 * This stub never holds a partial value, so an error gives empty; DataFixerUpper's DataResult
	 * can carry a partial value with an error and returns it here.
	 */
	public Optional<R> resultOrPartial() { return result(); }

	public R getOrThrow()
	{
		if (!isSuccess()) throw new IllegalStateException(error.get());
		return value;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> function) { return isSuccess() ? success(function.apply(value)) : error(error); }

	public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) { return isSuccess() ? function.apply(value) : error(error); }
}
