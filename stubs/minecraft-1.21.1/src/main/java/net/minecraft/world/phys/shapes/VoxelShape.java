// Stand-in for Minecraft 1.21.1's VoxelShape.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape
{
	final List<AABB> boxes;

	VoxelShape(List<AABB> boxes)
	{
		this.boxes = boxes;
	}

	public boolean isEmpty() { return boxes.isEmpty(); }

	/**
	 * Each box gives its own twelve edges here, inner edges of overlapping boxes included, while
	 * Minecraft walks the edges of the merged shape.
	 */
	public void forAllEdges(Shapes.DoubleLineConsumer action)
	{
		for (AABB b : boxes)
			for (int i = 0; i < 4; i++)
			{
				double u = i % 2 == 0 ? 0 : 1, v = i < 2 ? 0 : 1;
				double x = b.minX() + u * (b.maxX() - b.minX()), y = b.minY() + u * (b.maxY() - b.minY()), y2 = b.minY() + v * (b.maxY() - b.minY()), z = b.minZ() + v * (b.maxZ() - b.minZ());
				action.consume(b.minX(), y, z, b.maxX(), y, z);
				action.consume(x, b.minY(), z, x, b.maxY(), z);
				action.consume(x, y2, b.minZ(), x, y2, b.maxZ());
			}
	}

	/**
	 * Here inside is always false, even when from lies within a box, while Minecraft then returns
	 * a hit at from marked inside.
	 */
	public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos)
	{
		double[] start = { from.x, from.y, from.z }, delta = { to.x - from.x, to.y - from.y, to.z - from.z }, offset = { pos.getX(), pos.getY(), pos.getZ() };
		double nearest = 2;
		int face = 0;

		for (AABB b : boxes)
		{
			double[] min = { b.minX(), b.minY(), b.minZ() }, max = { b.maxX(), b.maxY(), b.maxZ() };
			double enter = 0, exit = 1;
			int axis = 0;

			for (int a = 0; a < 3; a++)
			{
				double t1 = (min[a] + offset[a] - start[a]) / delta[a], t2 = (max[a] + offset[a] - start[a]) / delta[a];
				if (delta[a] == 0) { t1 = start[a] < min[a] + offset[a] || start[a] > max[a] + offset[a] ? 2 : -1; t2 = 2; }
				if (Math.min(t1, t2) > enter) { enter = Math.min(t1, t2); axis = a; }
				exit = Math.min(exit, Math.max(t1, t2));
			}

			if (enter <= exit && enter < nearest) { nearest = enter; face = axis; }
		}

		// The face hit is the one the ray comes in through.
		return nearest > 1 ? null : new BlockHitResult(from.add(to.subtract(from).scale(nearest)), Direction.getNearest(face == 0 ? -delta[0] : 0, face == 1 ? -delta[1] : 0, face == 2 ? -delta[2] : 0), pos, false);
	}
}
