// Stand-in for dallelin.core's Helpers.
package dallelin.core.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.PlayerTeam;

public final class Helpers
{
	public static int getSubShapeHit(Player player, BlockPos pos, VoxelShape[] shapes)
	{
		if (player == null || shapes == null) return -1;

		Vec3 start = player.getEyePosition();
		Vec3 end = start.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
		double nearest = Double.MAX_VALUE;
		int hit = -1;

		for (int index = 0; index < shapes.length; index++)
		{
			BlockHitResult result = shapes[index] == null ? null : shapes[index].clip(start, end, pos);

			// On equal distance the later shape wins, so parts listed after a body are picked over the body they sit on.
			if (result != null && result.getLocation().distanceToSqr(start) <= nearest)
			{
				nearest = result.getLocation().distanceToSqr(start);
				hit = index;
			}
		}

		return hit;
	}

	public static String getPlayerTeamID(Player player)
	{
		PlayerTeam team = player.getTeam();
		return team == null ? null : team.getName();
	}

	public static void syncTile(BlockEntity tile)
	{
		Level level = tile.getLevel();

		if (level != null && !level.isClientSide())
		{
			tile.setChanged();
			BlockState state = tile.getBlockState();
			level.sendBlockUpdated(tile.getBlockPos(), state, state, Block.UPDATE_CLIENTS);
		}
	}
}
