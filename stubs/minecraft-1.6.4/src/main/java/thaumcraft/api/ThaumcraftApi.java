// Stand-in for Thaumcraft's ThaumcraftApi.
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

	public static AspectList getObjectTags(int id, int meta)
	{
		AspectList aspects = objectTags.get(Arrays.asList(id, meta));
		return aspects != null ? aspects : objectTags.get(Arrays.asList(id, -1));
	}
}
