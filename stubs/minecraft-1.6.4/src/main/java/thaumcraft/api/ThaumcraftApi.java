// Stand-in for Thaumcraft's ThaumcraftApi: aspects of objects by id and meta (-1 = any meta).
package thaumcraft.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thaumcraft.api.aspects.AspectList;

public class ThaumcraftApi
{
	private static final Map<List<Integer>, AspectList> objectTags = new HashMap<List<Integer>, AspectList>();

	public static void registerObjectTag(int id, int meta, AspectList aspects)
	{
		objectTags.put(Arrays.asList(id, meta), aspects);
	}

	// The aspects of the exact id and meta, else of the id with any meta; null when none
	public static AspectList getObjectTags(int id, int meta)
	{
		AspectList aspects = objectTags.get(Arrays.asList(id, meta));
		return aspects != null ? aspects : objectTags.get(Arrays.asList(id, -1));
	}
}
