// Stand-in for Thaumcraft's Aspect.
package thaumcraft.api.aspects;

public class Aspect
{
	public static final Aspect ELDRITCH = new Aspect("alienis");
	public static final Aspect VOID = new Aspect("vacuos");
	public static final Aspect EXCHANGE = new Aspect("permutatio");
	public static final Aspect CLOTH = new Aspect("pannus");
	public static final Aspect METAL = new Aspect("metallum");
	public static final Aspect MECHANISM = new Aspect("machina");
	public static final Aspect TOOL = new Aspect("instrumentum");

	private final String tag;

	/**
	 * Thaumcraft's constructors also record each aspect in a static map keyed by its tag, but this
	 * stub only keeps the tag.
	 */
	public Aspect(String tag)
	{
		this.tag = tag;
	}

	public String getTag()
	{
		return tag;
	}
}
