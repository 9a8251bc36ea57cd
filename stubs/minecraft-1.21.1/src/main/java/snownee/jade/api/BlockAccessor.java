// Stand-in for Jade's BlockAccessor.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A plain class here; in Jade BlockAccessor is an interface.
 */
public class BlockAccessor implements Accessor<BlockHitResult>
{
	private final Player player;
	private final BlockPos pos;
	private final CompoundTag serverData;

	public BlockAccessor(Player player, BlockPos pos, CompoundTag serverData)
	{
		this.player = player;
		this.pos = pos;
		this.serverData = serverData;
	}

	public Level getLevel() { return player.level(); }

	public BlockEntity getBlockEntity() { return getLevel().getBlockEntity(pos); }

	public CompoundTag getServerData() { return serverData; }

	public boolean showDetails() { return player.isShiftKeyDown(); }
}
