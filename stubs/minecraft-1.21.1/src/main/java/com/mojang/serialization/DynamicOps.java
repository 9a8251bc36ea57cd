// Stand-in for DataFixerUpper's DynamicOps.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T>
{
	T createString(String value);

	DataResult<String> getStringValue(T input);

	T createNumeric(Number value);

	DataResult<Number> getNumberValue(T input);

	T createBoolean(boolean value);

	DataResult<Boolean> getBooleanValue(T input);

	T emptyMap();

	T set(T map, String key, T value);

	DataResult<Map<String, T>> getMap(T input);

	T createList(Stream<T> values);

	DataResult<Stream<T>> getStream(T input);

	default DataResult<T> get(T map, String key) { return getMap(map).flatMap(entries -> entries.containsKey(key) ? DataResult.success(entries.get(key)) : DataResult.error(() -> "No key " + key)); }
}
