package dallelin.endertank.modsupport.bc;

import buildcraft.api.gates.ActionManager;
import buildcraft.api.gates.ITrigger;
import buildcraft.api.gates.ITriggerParameter;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.fluids.FluidTankInfo;

import dallelin.endertank.TileEntityEnderTank;

/**
 * A gate trigger that reports one State of the tank behind a TileEntityEnderTank. It reads the
 * tile's getTankInfo result, so all tiles sharing an owner and code report the same state. The
 * description text, unique tag and icon path all come from the fields fixed at construction.
 */
public class TankTrigger implements ITrigger
{
	public static enum State { Empty, Full, Contains, Space, Under, Over }

	private String id;
	public State state;
	private int legacyId;
	private Icon icon;
	
	public TankTrigger(String id,State state,int legacyId)
	{
		this.id = id;
		this.state = state;
		this.legacyId = legacyId;
		// Registration happens in the constructor, so making a trigger is enough to add it to
		// ActionManager.
		ActionManager.registerTrigger(this);
    } 
	
	@Override
	public int getLegacyId()
	{
		return legacyId;
	}
	
	@Override
	public String getUniqueTag()
	{
		return "EnderTanks."+id;
	}
	
	@Override
	public boolean hasParameter()
	{
		return false;
	}
	
	@Override
	public String getDescription()
	{
		switch(state)
		{
			case Empty: return "Tank Empty";
			case Contains: return "Liquid in Tank";
			case Space: return "Space for Liquid";
			case Under: return "Under Half Full";
			case Over: return "Over Half Full";
			// The default case covers Full.
			default: return "Tank Full";
		}
	}
	
	@Override
	public boolean isTriggerActive(ForgeDirection side, TileEntity tile, ITriggerParameter parameter)
	{
		// Any tile that is not a TileEntityEnderTank makes every trigger inactive.
		if (tile instanceof TileEntityEnderTank)
		{
            FluidTankInfo tankInfo = ((TileEntityEnderTank) tile).getTankInfo();
            if (tankInfo == null) return false;
            switch (state)
            {
            	case Empty:		return (tankInfo.fluid==null || tankInfo.fluid.amount==0); 
            	case Contains:	return (tankInfo.fluid!=null && tankInfo.fluid.amount>0);
            	case Space:		return (tankInfo.fluid==null || tankInfo.fluid.amount<tankInfo.capacity);  
            	// Half uses integer division: with capacity 16000, an amount of 8000 is neither
            	// Under nor Over; with capacity 5, half is 2.
            	case Under:		return (tankInfo.fluid==null || tankInfo.fluid.amount<(tankInfo.capacity/2));
            	case Over:		return (tankInfo.fluid!=null && tankInfo.fluid.amount>(tankInfo.capacity/2));
            	// Full needs the amount to equal the capacity exactly; 15999 of 16000 is not full
            	// but still counts as Space.
            	case Full:		return (tankInfo.fluid!=null && tankInfo.fluid.amount==tankInfo.capacity);
            }
		}
		return false;
	}
	
	@Override
	public boolean requiresParameter()
	{
		return false;
	}
	
	@Override
	public ITriggerParameter createParameter()
	{
		return null;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public Icon getIcon()
	{
		return icon;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void registerIcons(IconRegister iconRegister)
	{
		// The icon name is built from the id, for example "endertanks:gate_isfull".
		icon = iconRegister.func_94245_a("endertanks:gate_"+id);
	}
}
