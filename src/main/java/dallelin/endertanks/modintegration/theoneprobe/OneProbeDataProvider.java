/*
 * Shows ender tank details in The One Probe's overlay through a custom element. On the server,
 * addProbeInfo wraps the looked-at tank in an ElementTankInfo, and its toBytes packs the basic
 * section into NBT, plus the contents and status sections outside NORMAL mode. On the client,
 * ElementFactoryTankInfo reads that NBT back into an ElementTankInfo, which unpacks it into text
 * lines and draws them with an optional comparator icon. Both classes return ELEMENT_ID, which
 * pairs the written element with this factory.
 */
package dallelin.endertanks.modintegration.theoneprobe;

import java.util.ArrayList;
import java.util.List;

import mcjty.theoneprobe.api.IElement;
import mcjty.theoneprobe.api.IElementFactory;
import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ProbeMode;
import mcjty.theoneprobe.apiimpl.client.ElementTextRender;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.client.gui.GuiHelper;
import dallelin.endertanks.EnderTanks;
import dallelin.endertanks.common.block.BlockEnderTank;
import dallelin.endertanks.common.misc.TankInfoHelper;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

public final class OneProbeDataProvider implements IProbeInfoProvider
{
	static final OneProbeDataProvider INSTANCE = new OneProbeDataProvider();

	private static final ResourceLocation INFO_PROVIDER_ID = EnderTanks.RESOURCE.apply("default");
	private static final ResourceLocation ELEMENT_ID = EnderTanks.RESOURCE.apply("element");

	@Override
	public ResourceLocation getID()
	{
		return INFO_PROVIDER_ID;
	}

	@Override
	public void addProbeInfo(ProbeMode mode, IProbeInfo probeInfo, Player player, Level world, BlockState blockState, IProbeHitData data)
	{
		// Both the block type and the block entity type are checked, so a tank block without its
		// tile adds nothing.
		if (blockState.getBlock() instanceof BlockEnderTank)
		{
			BlockEntity tile = world.getBlockEntity(data.getPos());
			// Any mode other than NORMAL, such as EXTENDED, turns on the contents and status
			// sections.
			if (tile instanceof TileEntityEnderTank) probeInfo.element(new ElementTankInfo((TileEntityEnderTank) tile,!mode.equals(ProbeMode.NORMAL)));
		}
	}
	
	static class ElementFactoryTankInfo implements IElementFactory
	{
		@Override
		public IElement createElement(RegistryFriendlyByteBuf buffer)
		{
			return new ElementTankInfo(buffer.readNbt(),buffer.registryAccess());
		}

		@Override
		public ResourceLocation getId()
		{
			return ELEMENT_ID;
		}
	}

	private static class ElementTankInfo implements IElement
	{
		private static final ResourceLocation COMPARATOR = ResourceLocation.parse("textures/item/comparator.png");

		/**
		 * The server-side constructor sets only tank and showDetails, and the NBT constructor sets
		 * only data, lines and renderIcon, so each instance uses one group of these fields.
		 */
		private TileEntityEnderTank tank;
		private boolean showDetails;
		private CompoundTag data;
		private final List<Component> lines = new ArrayList<>();
		private boolean renderIcon;

		private ElementTankInfo(TileEntityEnderTank tank, boolean showDetails)
		{
			this.tank = tank;
			this.showDetails = showDetails;
		}

		private ElementTankInfo(CompoundTag data, HolderLookup.Provider provider)
		{
			// Null or empty NBT yields no lines and an empty tag, so a later toBytes writes that
			// tag rather than writing nothing.
			if (data != null && !data.isEmpty())
			{
				this.data = data;
				// Each section appends in order basic, contents, status, which fixes the display
				// order.
				if (data.contains("basic")) TankInfoHelper.unpackHUDInfo(lines,data.getList("basic",Tag.TAG_STRING),provider);
				if (data.contains("contents")) TankInfoHelper.unpackHUDInfo(lines,data.getList("contents",Tag.TAG_STRING),provider);
				if (data.contains("status"))
				{
					// The icon flag follows the status section, which is only packed when details
					// were requested.
					renderIcon = true;
					TankInfoHelper.unpackHUDInfo(lines,data.getList("status",Tag.TAG_STRING),provider);
				}
			}
			else this.data = new CompoundTag();
		}

		@Override
		public void render(GuiGraphics graphics, int x, int y)
		{
			// Every line draws at x; with the comparator icon, the last is shifted right by 10 to
			// leave room for it.
			int indent = lines.size() - 1;
			// Example with three lines and y = 0: the lines go at 0, 10 and 20, and only the third
			// moves to x + 10.
			int counter = 0;
			for (Component line : lines)
			{
				ElementTextRender.render(line,graphics,counter < indent || !renderIcon ? x : x + 10,y);
				y += 10;
				counter++;
			}

			// After the loop y is one step past the last line, so y - 10 lines the icon up with
			// that line; the 0.5 scale draws the 16 by 16 texture at 8 by 8.
			if (renderIcon) GuiHelper.drawTextureScaled(graphics,x + 3,y - 10,0,0,16,16,0.5D,16,16,COMPARATOR);
		}

		@Override
		public int getWidth()
		{
			int width = 0;
			for (Component line : lines) width = Math.max(width,ElementTextRender.getWidth(line));
			return width;
		}

		@Override
		public int getHeight()
		{
			// Ten pixels per line: three lines give 30, and no lines give 10 - 10 = 0.
			return 10 + (lines.size() - 1) * 10;
		}

		@Override
		public void toBytes(RegistryFriendlyByteBuf buffer)
		{
			// The NBT is built on the first call and reused by later calls, while an instance made
			// from NBT already holds data and skips this block.
			if (data == null && tank != null)
			{
				data = new CompoundTag();
				data.put("basic",TankInfoHelper.packHUDBasic(tank,buffer.registryAccess()));
				if (this.showDetails)
				{
					data.put("contents",TankInfoHelper.packHUDContents(tank,buffer.registryAccess()));
					data.put("status",TankInfoHelper.packHUDStatus(tank,buffer.registryAccess()));
				}
			}
			if (data != null) buffer.writeNbt(data);
		}

		@Override
		public ResourceLocation getID()
		{
			return ELEMENT_ID;
		}
	}
}
