// Stand-in for NeoForge 21.1's RenderHighlightEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * No Entity subclass, and Block lacks NeoForge's level renderer and partial-tick getters.
 */
public abstract class RenderHighlightEvent extends Event implements ICancellableEvent
{
	public static class Block extends RenderHighlightEvent
	{
		private final Camera camera;
		private final BlockHitResult target;
		private final PoseStack poseStack;
		private final MultiBufferSource multiBufferSource;

		public Block(Camera camera, BlockHitResult target, PoseStack poseStack, MultiBufferSource multiBufferSource)
		{
			this.camera = camera;
			this.target = target;
			this.poseStack = poseStack;
			this.multiBufferSource = multiBufferSource;
		}

		public Camera getCamera() { return camera; }

		public BlockHitResult getTarget() { return target; }

		public PoseStack getPoseStack() { return poseStack; }

		public MultiBufferSource getMultiBufferSource() { return multiBufferSource; }
	}
}
