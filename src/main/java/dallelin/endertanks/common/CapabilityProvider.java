/*
 * Caches capability handlers per ender tank block entity, so repeated lookups reuse one
 * LazyOptional per capability. The EnderTank record holds its tank weakly; each lookup checks side
 * access, then reads or rebuilds the tank's cache entry. invalidate drops a block entity's whole
 * cache and invalidates each optional it held.
 */
package dallelin.endertanks.common;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import dallelin.endertanks.common.tileentity.TileEntityEnderTank;

public final class CapabilityProvider
{
	/**
	 * Keys are held weakly, so an entry can vanish once its block entity is no longer strongly
	 * reachable.
	 */
	private static final WeakHashMap<BlockEntity, Map<Capability<?>, LazyOptional<?>>> CACHE = WeakHashMap.newWeakHashMap(0);

	public static void invalidate(BlockEntity tile)
	{
		Map<Capability<?>, LazyOptional<?>> capabilities = CACHE.remove(tile);

		if (capabilities != null)
		{
			// Invalidating, not only removing, lets holders of these optionals see them as no
			// longer valid.
			capabilities.values().forEach(LazyOptional::invalidate);
		}
	}

	public record EnderTank(WeakReference<TileEntityEnderTank> reference) implements ICapabilityProvider
	{
		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction direction)
		{
			TileEntityEnderTank tank = this.reference.get();

			// A collected tank or a blocked side returns empty without creating a cache entry.
			if (tank == null || !tank.isAccessibleFrom(direction))
			{
				return LazyOptional.empty();
			}

			Map<Capability<?>, LazyOptional<?>> capabilities = CACHE.computeIfAbsent(tank, k -> new HashMap<Capability<?>, LazyOptional<?>>());
			LazyOptional<?> cached = capabilities.get(capability);

			// Rebuild the cached handler when missing or invalidated
			if (cached == null || !cached.isPresent())
			{
				T result = tank.getTankStorage(capability.getClass(), direction);

				// A null storage is not cached, so the next lookup asks the tank again.
				if (result == null)
				{
					return LazyOptional.empty();
				}

				cached = LazyOptional.of(() -> result);
				capabilities.put(capability, cached);
			}

			return cached.cast();
		}
	}
}
