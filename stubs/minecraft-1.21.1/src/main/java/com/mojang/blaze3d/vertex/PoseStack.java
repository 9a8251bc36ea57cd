// Stand-in for Blaze3D's PoseStack: always the identity; nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack
{
	private final Pose pose = new Pose();

	public Pose last() { return pose; }

	// One stack entry; it serves as its own position and normal matrix.
	public static final class Pose
	{
		public Pose pose() { return this; }

		public Pose normal() { return this; }
	}
}
