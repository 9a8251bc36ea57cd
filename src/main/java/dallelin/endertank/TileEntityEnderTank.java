/*
 * A block tile entity that holds no fluid of its own: its owner and code strings select a tank
 * kept by EnderTanks.INSTANCE, and every fill, drain and info call is passed through
 * getTank(owner, code). Tiles with the same owner and code therefore share one tank. Fluid moves
 * only through the top and bottom faces. NBT saves and network packets carry the two key strings,
 * and reading them back points the tile at its shared tank again.
 */
package dallelin.endertank;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidHandler;

public class TileEntityEnderTank extends TileEntity implements IFluidHandler
{
	/**
	 * Together with owner, this is the key to the shared tank; changing either one points the tile
	 * at a different tank.
	 */
	public String code = "000";
	public String owner = "all";
	
	@Override
	 public int fill(ForgeDirection from, FluidStack resource, boolean doFill)
	{
		// Side faces refuse fluid; only UP and DOWN reach the tank.
		if (!(from==ForgeDirection.DOWN || from==ForgeDirection.UP)) return 0;

		FluidTank activeTank = EnderTanks.INSTANCE.getTank(owner,code);
		
		FluidStack currentLiquid = activeTank.getFluid();
		if (currentLiquid!=null)
		{
			// A stack with an amount below 1 is cleared, so a tank drained to zero can take a
			// different fluid.
			if (currentLiquid.amount<1) activeTank.setFluid(null);
			else
			{
				// A tank that still holds fluid accepts only the same fluid, so mixing is refused
				// before FluidTank.fill is called.
				if (!currentLiquid.isFluidEqual(resource)) return 0;		
			}
		}
		
		int amountUsed = activeTank.fill(resource, doFill);
		
		// After a real fill that moved fluid, the new contents are passed to updateTank; a
		// simulated fill changes nothing.
		if (doFill && amountUsed>0) EnderTanks.INSTANCE.updateTank(owner,code,activeTank.getFluid());
		
		return amountUsed;
	}

	@Override
	public FluidStack drain(ForgeDirection from, FluidStack resource, boolean doDrain)
	{
		if (!(from==ForgeDirection.DOWN || from==ForgeDirection.UP)) return null;
		
		FluidTank activeTank = EnderTanks.INSTANCE.getTank(owner,code);
		
		// An empty tank or a different fluid gives null; only the requested amount is used, not
		// its type, once the type has matched.
		if (activeTank.getFluid() == null || !activeTank.getFluid().isFluidEqual(resource)) return null;

		return activeTank.drain(resource.amount, doDrain);
	}

	@Override
	public FluidStack drain(ForgeDirection from, int maxDrain, boolean doDrain)
	{
		if (!(from==ForgeDirection.DOWN || from==ForgeDirection.UP)) return null;

		FluidTank activeTank = EnderTanks.INSTANCE.getTank(owner,code);

		// No fluid check is made here, so any fluid present can be drained up to maxDrain.
		return activeTank.drain(maxDrain, doDrain);
	}

	@Override
	public boolean canFill(ForgeDirection from, Fluid fluid)
	{
		return (from==ForgeDirection.DOWN || from==ForgeDirection.UP);
	}

	@Override
	public boolean canDrain(ForgeDirection from, Fluid fluid)
	{
		return (from==ForgeDirection.DOWN || from==ForgeDirection.UP);
	}

	@Override
	public FluidTankInfo[] getTankInfo(ForgeDirection from)
	{
		if (!(from==ForgeDirection.DOWN || from==ForgeDirection.UP)) return null;
		
		return new FluidTankInfo[] { getTankInfo() };
	}
	
	public FluidTankInfo getTankInfo()
	{
		return EnderTanks.INSTANCE.getTank(owner,code).getInfo();
	}
	
	/**
	 * Writes only code and owner and returns the same tag, so it can feed both a save and a
	 * packet.
	 */
	public NBTTagCompound buildNBT(NBTTagCompound nbtTag)
	{
		nbtTag.func_74778_a("code", code);
		nbtTag.func_74778_a("owner", owner);
		return nbtTag;
	}
	
	public void processNBT(NBTTagCompound nbtTag)
	{
		code = nbtTag.func_74779_i("code");
		owner = nbtTag.func_74779_i("owner");		
	}

	@Override
	public void func_70310_b(NBTTagCompound nbtTag)
	{
		super.func_70310_b(nbtTag);
		buildNBT(nbtTag);
		FluidTankInfo tankinfo = getTankInfo();
		// The fluid name, amount and capacity are written for an empty tank only as "NONE";
		// func_70307_a reads back just code and owner.
		if (tankinfo.fluid!=null)
		{
			nbtTag.func_74778_a("liquid", tankinfo.fluid.getFluid().getLocalizedName());
			nbtTag.func_74768_a("amount", tankinfo.fluid.amount);
			nbtTag.func_74768_a("capacity", EnderTanks.INSTANCE.getCapacity(owner,code));
		}
		else nbtTag.func_74778_a("liquid", "NONE");
	}

	@Override
	public void func_70307_a(NBTTagCompound nbtTag)
	{
		super.func_70307_a(nbtTag);
		processNBT(nbtTag);
	}

	@Override
	public Packet func_70319_e()
	{
		// The packet holds the tile's coordinates, the value 1, and a fresh tag that carries only
		// code and owner.
		return new Packet132TileEntityData(this.field_70329_l, this.field_70330_m, this.field_70327_n, 1, buildNBT(new NBTTagCompound()));
	}

	@Override
	public void onDataPacket(INetworkManager net, Packet132TileEntityData pkt)
	{
		// The received keys are applied first, then field_70331_k.func_72902_n is called at this
		// tile's coordinates.
		processNBT(pkt.field_73331_e);
		field_70331_k.func_72902_n(field_70329_l, field_70330_m, field_70327_n);
	}
}
