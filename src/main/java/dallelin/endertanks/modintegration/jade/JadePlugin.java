/*
 * Shows ender tank details in Jade tooltips by splitting the work between server and client. On
 * the server, appendServerData packs basic info for every ender tank, and contents and status only
 * when details are requested, into string lists under three keys of the data tag. On the client,
 * appendTooltip unpacks those lists with the same helper and adds them in a fixed order, with each
 * section behind its own config toggle. Both sides need a registry access and do nothing when none
 * is found.
 */
package dallelin.endertanks.modintegration.jade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;

import dallelin.core.SideExecutor;
import dallelin.endertanks.EnderTanks;
import dallelin.endertanks.common.block.BlockEnderTank;
import dallelin.endertanks.common.misc.TankInfoHelper;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;

@WailaPlugin
public final class JadePlugin implements IWailaPlugin
{
	private static final ResourceLocation CONFIG_BASIC = EnderTanks.RESOURCE.apply("hud.basic");
	private static final ResourceLocation CONFIG_CONTENTS = EnderTanks.RESOURCE.apply("hud.contents");
	private static final ResourceLocation CONFIG_STATUS = EnderTanks.RESOURCE.apply("hud.status");

	@Override
	public void register(IWailaCommonRegistration registration)
	{
		// The server data provider is bound to the tile class and the tooltip component to the
		// block class; one shared instance serves both.
		registration.registerBlockDataProvider(ComponentProvider.INSTANCE, TileEntityEnderTank.class);
	}

	@Override
	public void registerClient(IWailaClientRegistration registration)
	{
		registration.addConfig(CONFIG_BASIC, true);
		registration.addConfig(CONFIG_CONTENTS, true);
		registration.addConfig(CONFIG_STATUS, true);
		registration.registerBlockComponent(ComponentProvider.INSTANCE, BlockEnderTank.class);
	}

	private static class ComponentProvider implements IBlockComponentProvider, IServerDataProvider<BlockAccessor>
	{
		private static final ComponentProvider INSTANCE = new ComponentProvider();
		private static final ResourceLocation INFO_PROVIDER_ID = EnderTanks.RESOURCE.apply("hud");
		private static final ItemStack COMPARATOR = new ItemStack(Items.COMPARATOR);

		@Override
		public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config)
		{
			CompoundTag data = accessor.getServerData();

			// Without the basic list, no server data arrived for this tank, so a notice line
			// replaces the tooltip.
			if (!data.contains("endertanks_basic"))
			{
				tooltip.add(Component.translatable("hud.endertanks.server_data_missing"));
				return;
			}

			RegistryAccess access = getRegistryAccess(accessor.getLevel());

			if (access != null)
			{
				List<Component> info = new ArrayList<>();

				if (config.get(CONFIG_BASIC))
				{
					TankInfoHelper.unpackHUDInfo(info, data.getList("endertanks_basic", Tag.TAG_STRING), access);
				}

				if (config.get(CONFIG_CONTENTS) && data.contains("endertanks_contents"))
				{
					TankInfoHelper.unpackHUDInfo(info, data.getList("endertanks_contents", Tag.TAG_STRING), access);
				}

				// Basic and contents lines are added together; status is handled separately
				// because it combines text with an icon.
				tooltip.addAll(info);

				if (config.get(CONFIG_STATUS) && data.contains("endertanks_status"))
				{
					// Reuses the list for status, which must unpack to at least two components.
					// The first is added, then a half-scale comparator icon (10 by 10, shifted -1
					// on y), and the second is appended after the icon.
					info.clear();
					TankInfoHelper.unpackHUDInfo(info, data.getList("endertanks_status", Tag.TAG_STRING), access);
					tooltip.add(info.get(0));
					// Comparator icon in front of the status value
					IElementHelper helper = IElementHelper.get();
					IElement info_image = helper.item(COMPARATOR, 0.5F).size(new Vec2(10F, 10F)).translate(new Vec2(0F, -1F)).message(null);
					tooltip.add(info_image);
					tooltip.append(info.get(1));
				}
			}
		}

		@Override
		public void appendServerData(CompoundTag data, BlockAccessor accessor)
		{
			RegistryAccess access = getRegistryAccess(accessor.getLevel());

			if (access != null && accessor.getBlockEntity() instanceof TileEntityEnderTank tank)
			{
				data.put("endertanks_basic", TankInfoHelper.packHUDBasic(tank, access));

				// Contents and status are packed only while details are requested, so the client
				// shows those sections only in that mode.
				if (accessor.showDetails())
				{
					data.put("endertanks_contents", TankInfoHelper.packHUDContents(tank, access));
					data.put("endertanks_status", TankInfoHelper.packHUDStatus(tank, access));
				}
			}
		}

		private RegistryAccess getRegistryAccess(Level world)
		{
			// On the client the local player's registry access is used; on a server only a
			// ServerLevel yields one, and any other level gives null.
			return SideExecutor.executeOn(
				() -> () -> Minecraft.getInstance().player.registryAccess(),
				() -> () -> (world instanceof ServerLevel server) ? server.registryAccess() : null
			);
		}

		@Override
		public ResourceLocation getUid()
		{
			return INFO_PROVIDER_ID;
		}
	}
}
