// Stand-in for Minecraft 1.21.1's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Entity
{
	private final Level level;
	private Vec3 position = Vec3.ZERO;
	private float xRot, yRot;
	private boolean shiftKeyDown;

	protected Entity(Level level)
	{
		this.level = level;
	}

	public Level level() { return level; }

	public abstract UUID getUUID();

	public String getScoreboardName() { return getUUID().toString(); }

	public Component getName() { return Component.literal(getScoreboardName()); }

	public PlayerTeam getTeam() { return level.getScoreboard().getPlayersTeam(getScoreboardName()); }

	public RegistryAccess registryAccess() { return level.registryAccess(); }

	public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

	public void setXRot(float xRot) { this.xRot = xRot; }

	public void setYRot(float yRot) { this.yRot = yRot; }

	/**
	 * Always 0 in this stub; Minecraft takes it from the entity's dimensions.
	 */
	public float getEyeHeight() { return 0; }

	public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }

	/**
	 * Ignores partialTicks and uses the current rotation, where Minecraft interpolates from the
	 * previous tick's rotation.
	 */
	public Vec3 getViewVector(float partialTicks)
	{
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public boolean isShiftKeyDown() { return shiftKeyDown; }

	public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
}
