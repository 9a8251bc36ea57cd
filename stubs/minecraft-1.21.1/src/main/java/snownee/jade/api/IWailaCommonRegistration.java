// Stand-in for Jade's IWailaCommonRegistration.
package snownee.jade.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;

public class IWailaCommonRegistration
{
	public final Map<IServerDataProvider<BlockAccessor>, Class<? extends BlockEntity>> blockDataProviders = new LinkedHashMap<>();

	/**
	 * A provider's repeat registration replaces its earlier class, unlike Jade.
	 */
	public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends BlockEntity> type) { blockDataProviders.put(provider, type); }
}
