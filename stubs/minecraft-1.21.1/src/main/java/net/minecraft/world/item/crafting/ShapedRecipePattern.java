// Stand-in for Minecraft 1.21.1's ShapedRecipePattern.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.world.inventory.CraftingContainer;

public record ShapedRecipePattern(Map<String, Ingredient> key, List<String> pattern)
{
	public static final MapCodec<ShapedRecipePattern> MAP_CODEC = new MapCodec<>()
	{
		public <T> DataResult<ShapedRecipePattern> decode(DynamicOps<T> ops, T map)
		{
			Map<String, Ingredient> key = new LinkedHashMap<>();
			// Bad key entries or a missing pattern throw here instead of returning an error result
			// as in the game.
			for (Map.Entry<String, T> entry : ops.get(map, "key").flatMap(ops::getMap).result().orElse(Map.of()).entrySet())
				key.put(entry.getKey(), Ingredient.CODEC.parse(ops, entry.getValue()).getOrThrow());

			List<String> pattern = ops.get(map, "pattern").flatMap(ops::getStream).result().orElseThrow().map(row -> ops.getStringValue(row).getOrThrow()).toList();
			int width = pattern.isEmpty() ? 0 : pattern.get(0).length();

			// Unlike the game, this accepts an empty pattern, unused key symbols or a ' ' key, and
			// keeps blank edge rows and columns.
			for (String row : pattern)
				for (char symbol : row.toCharArray())
					if (row.length() != width || width > 3 || pattern.size() > 3 || (symbol != ' ' && !key.containsKey(String.valueOf(symbol)))) return DataResult.error(() -> "Bad pattern " + pattern + " for key " + key.keySet());

			return DataResult.success(new ShapedRecipePattern(key, pattern));
		}

		public <T> DataResult<T> encode(ShapedRecipePattern input, DynamicOps<T> ops, T map)
		{
			T key = ops.emptyMap();
			input.key.forEach((symbol, ingredient) -> ops.set(key, symbol, Ingredient.CODEC.encodeStart(ops, ingredient).getOrThrow()));
			ops.set(map, "key", key);
			return DataResult.success(ops.set(map, "pattern", ops.createList(input.pattern.stream().map(ops::createString))));
		}
	};

	public boolean matches(CraftingContainer input)
	{
		for (int left = 0; left + pattern.get(0).length() <= input.getWidth(); left++)
			for (int top = 0; top + pattern.size() <= input.getHeight(); top++)
				if (matches(input, left, top, false) || matches(input, left, top, true)) return true;

		return false;
	}

	private boolean matches(CraftingContainer input, int left, int top, boolean mirrored)
	{
		int width = pattern.get(0).length();

		for (int x = 0; x < input.getWidth(); x++)
			for (int y = 0; y < input.getHeight(); y++)
			{
				int px = mirrored ? width - 1 - (x - left) : x - left, py = y - top;
				char symbol = px >= 0 && px < width && py >= 0 && py < pattern.size() ? pattern.get(py).charAt(px) : ' ';
				if (!key.getOrDefault(String.valueOf(symbol), Ingredient.EMPTY).test(input.getItem(x + y * input.getWidth()))) return false;
			}

		return true;
	}
}
