/*
 * Builds the six gate triggers for the tank states and installs the trigger-aware tile class. Each
 * TankTrigger constructor registers itself with ActionManager, so just loading this class
 * registers all of them. init makes BlockEnderTank use TileEntityEnderTank_BC and registers that
 * class under a tile id, with "EnderTank" given as an alternative name.
 */
package dallelin.endertank.modsupport.bc;

import cpw.mods.fml.common.registry.GameRegistry;

import dallelin.endertank.BlockEnderTank;

public class BC_Active
{
	public static final TankTrigger triggerEmpty = new TankTrigger("isempty", TankTrigger.State.Empty, 150);
	public static final TankTrigger triggerContains = new TankTrigger("hasliquid", TankTrigger.State.Contains, 151);
	public static final TankTrigger triggerSpace = new TankTrigger("hasspace", TankTrigger.State.Space, 152);
	public static final TankTrigger triggerFull = new TankTrigger("isfull", TankTrigger.State.Full, 153);
	public static final TankTrigger triggerUnder = new TankTrigger("underhalf", TankTrigger.State.Under, 154);
	public static final TankTrigger triggerOver = new TankTrigger("overhalf", TankTrigger.State.Over, 155);
	
	public static void init()
	{
		BlockEnderTank.tankTile=TileEntityEnderTank_BC.class;		        
		GameRegistry.registerTileEntityWithAlternatives(TileEntityEnderTank_BC.class, "dallelin.endertanks.tileentity.tank", new String[] { "EnderTank" });
	}
}
