/*
 * Static fields shared across the mod: slots for the block and items, the render id, and the tank
 * stores. tankStorage and tankCapacity map string keys to a tank's fluid and capacity. unresolved
 * holds the old entries that TankCommand lists, deletes or resolves into tankStorage.
 */
package dallelin.endertank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.fluids.FluidStack;

public class Values
{	
	public static final String version 				= "1.7c";
	public static final String dependencies 		= "required-after:Forge@[9.10.0.818,)";
	public static int renderID;
	/**
	 * The block and item fields stay null until something assigns them.
	 */
	public static Block blockEnderTank 				= null;
	public static Item itemEnderBucket				= null;
	public static Item itemPersonal					= null;
	public static String mincraftDir				= null;
	
	public static final byte tankSize = 32;
	public static Map<String,FluidStack> tankStorage = new HashMap<String,FluidStack>();
	public static Map<String,Short> tankCapacity = new HashMap<String,Short>();
	/**
	 * Read and changed by TankCommand; resolving an entry moves its amount into tankStorage under
	 * the entry's tank key.
	 */
	public static List<EnderTanks.OldData> unresolved = new ArrayList<EnderTanks.OldData>();
	
	/**
	 * A table of sixteen int values, read by position.
	 */
	public static int[] colorValues = new int[] {	                            
        0xFFFFFF,
        0xDD854B,
        0xBD61C5,
        0x7E99D0,
        0xC4B82E,
        0x49BD3D,
        0xD89AAA,
        0x464646,
        0xA9AFAF,
        0x337895,
        0x8946C2,
        0x323E9A,
        0x563822,
        0x3A4E1E,
        0xA53A35,
        0x262626};
}
