// Stand-in for Blaze3D's PoseStack.
package com.mojang.blaze3d.vertex;

public class PoseStack
{
	/**
	 * A single fixed Pose; Blaze3D's PoseStack keeps a stack that pushPose and popPose change.
	 */
	private final Pose pose = new Pose();

	public Pose last() { return pose; }

	public static final class Pose
	{
		public Pose pose() { return this; }

		public Pose normal() { return this; }
	}
}
