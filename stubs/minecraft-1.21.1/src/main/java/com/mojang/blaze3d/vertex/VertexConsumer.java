// Stand-in for Blaze3D's VertexConsumer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer
{
	VertexConsumer vertex(PoseStack.Pose pose, float x, float y, float z);

	VertexConsumer color(float red, float green, float blue, float alpha);

	VertexConsumer normal(PoseStack.Pose pose, float x, float y, float z);

	/**
	 * Blaze3D's VertexConsumer for this game version has no endVertex; there, a vertex ends when
	 * the next one is begun.
	 */
	void endVertex();
}
