// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class JsonOps implements DynamicOps<JsonElement>
{
	public static final JsonOps INSTANCE = new JsonOps();

	private static <R> DataResult<R> fail(JsonElement input) { return DataResult.error(() -> "Unexpected JSON: " + input); }

	public JsonElement createString(String value) { return new JsonPrimitive(value); }

	/**
	 * Only a JSON string passes; DataFixerUpper's JsonOps also reads a number as a string.
	 */
	public DataResult<String> getStringValue(JsonElement input) { return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : fail(input); }

	public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }

	public DataResult<Number> getNumberValue(JsonElement input) { return input instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : fail(input); }

	public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

	public DataResult<Boolean> getBooleanValue(JsonElement input) { return input instanceof JsonPrimitive p && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : fail(input); }

	public JsonElement emptyMap() { return new JsonObject(); }

	public JsonElement set(JsonElement map, String key, JsonElement value)
	{
		// Changes the given object in place, where DataFixerUpper's JsonOps builds a new one.
		map.getAsJsonObject().add(key, value);
		return map;
	}

	public DataResult<Map<String, JsonElement>> getMap(JsonElement input) { return input instanceof JsonObject o ? DataResult.success(new LinkedHashMap<>(o.asMap())) : fail(input); }

	public JsonElement createList(Stream<JsonElement> values)
	{
		JsonArray array = new JsonArray();
		values.forEach(array::add);
		return array;
	}

	public DataResult<Stream<JsonElement>> getStream(JsonElement input) { return input instanceof JsonArray a ? DataResult.success(a.asList().stream()) : fail(input); }
}
