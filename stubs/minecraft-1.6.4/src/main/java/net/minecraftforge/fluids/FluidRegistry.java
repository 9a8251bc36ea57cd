// Stand-in for Forge 9.10's FluidRegistry.
package net.minecraftforge.fluids;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FluidRegistry
{
	private static final Map<String, Fluid> fluids = new LinkedHashMap<String, Fluid>();
	// Index + 1 is the fluid id
	private static final List<Fluid> byId = new ArrayList<Fluid>();

	public static final Fluid WATER = new Fluid("water").setBlockID(9);
	public static final Fluid LAVA = new Fluid("lava").setBlockID(11);

	static
	{
		registerFluid(WATER);
		registerFluid(LAVA);
	}

	/**
	 * Forge's registry also posts a registration event for each new fluid, but this stub only
	 * records it.
	 */
	public static boolean registerFluid(Fluid fluid)
	{
		if (fluids.containsKey(fluid.getName())) return false;
		fluids.put(fluid.getName(), fluid);
		byId.add(fluid);
		return true;
	}

	public static Fluid getFluid(String name)
	{
		return fluids.get(name);
	}

	public static Fluid getFluid(int id)
	{
		return id > 0 && id <= byId.size() ? byId.get(id - 1) : null;
	}

	public static int getFluidID(String name)
	{
		return fluids.containsKey(name) ? byId.indexOf(fluids.get(name)) + 1 : -1;
	}

	public static Map<String, Fluid> getRegisteredFluids()
	{
		return Collections.unmodifiableMap(fluids);
	}
}
