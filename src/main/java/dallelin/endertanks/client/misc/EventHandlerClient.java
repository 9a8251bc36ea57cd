/*
 * Client-side handlers for two features: a queue of chat components shown one at a time on the
 * action bar, and a pulsing outline over an ender tank when a sneaking player holds a relevant
 * item. setDelayedMessage fills the queue, and the hotbar overlay render callback drains it at one
 * component per lineChangeDelay milliseconds. The highlight callback picks the shape to outline
 * from the held items. It passes that shape to drawSelectionBox, which works out a pulsing gray
 * colour and a camera-relative offset for drawShape.
 */
package dallelin.endertanks.client.misc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.gui.overlay.VanillaGuiOverlay;

import dallelin.core.common.DyeHelper;
import dallelin.core.common.Helpers;
import dallelin.endertanks.Configs;
import dallelin.endertanks.Values;
import dallelin.endertanks.common.block.BlockEnderTank;

@OnlyIn(Dist.CLIENT)
public class EventHandlerClient
{
	/**
	 * These are static, so every instance shares one queue and one timer; timer holds the earliest
	 * wall-clock millisecond at which the next message may show.
	 */
	private static final Queue<Component> queuedMessage = new ArrayDeque<>();
	private static long timer;

	public static void setDelayedMessage(Component... tcs)
	{
		queuedMessage.clear();
		// Resetting the timer to zero makes the first new message show on the very next hotbar
		// render instead of waiting out the previous delay.
		timer = 0L;
		queuedMessage.addAll(Arrays.asList(tcs));
	}

	@SubscribeEvent
	public void renderGameOverlayEvent(RenderGuiOverlayEvent.Post event)
	{
		// Filtering to the hotbar layer means the check runs once per frame rather than once for
		// every overlay that posts this event.
		if (!queuedMessage.isEmpty() && event.getOverlay() == VanillaGuiOverlay.HOTBAR.type())
		{
			if (timer <= System.currentTimeMillis())
			{
				// For example, with lineChangeDelay 1500, messages polled at time t show at t,
				// t+1500 and t+3000; passing true to displayClientMessage writes to the action
				// bar, replacing the previous line.
				timer = System.currentTimeMillis() + Configs.GENERAL.lineChangeDelay.get();
				Player player = Minecraft.getInstance().player;
				Component tc = queuedMessage.poll();

				if (player != null && tc != null) player.displayClientMessage(tc, true);
			}
		}
	}

	@SubscribeEvent
	public void drawBlockHighlightEvent(RenderHighlightEvent.Block event)
	{
		if (event.getTarget() == null) return;

		Player player = Minecraft.getInstance().player;

		// Only sneaking players holding something in either hand see the outline; the vanilla
		// highlight is not cancelled, so this outline is drawn in addition to it.
		if (player == null || !player.isShiftKeyDown()) return;
		if (player.getMainHandItem().isEmpty() && player.getOffhandItem().isEmpty()) return;

		Level world = player.level();
		BlockPos pos = event.getTarget().getBlockPos();
		BlockState state = world.getBlockState(pos);

		if ((state.getBlock() instanceof BlockEnderTank) && world.getWorldBorder().isWithinBounds(pos))
		{
			VoxelShape shape = getShapeToOutline(player, state, world, pos);

			if (!shape.isEmpty())
			{
				drawSelectionBox(event.getPoseStack(), event.getMultiBufferSource().getBuffer(RenderType.lines()), event.getCamera(), pos, shape);
			}
		}
	}

	private VoxelShape getShapeToOutline(Player player, BlockState state, Level world, BlockPos pos)
	{
		for (InteractionHand hand : InteractionHand.values())
		{
			Item item = player.getItemInHand(hand).getItem();

			// Any item in these lists outlines the whole block shape; this test runs before the
			// dye test for the same hand, and the main hand is tried before the off hand.
			if (Values.listPersonal.contains(item) || Values.listTeam.contains(item) ||
				Values.listSmallCap_Single.contains(item) || Values.listSmallCap_Multi.contains(item) ||
				Values.listLargeCap_Single.contains(item) || Values.listLargeCap_Multi.contains(item) ||
				Values.listPump_Multi.contains(item) || Values.listPump_Single.contains(item))
			{
				return state.getShape(world, pos);
			}

			if (DyeHelper.isDye(item) && !BlockEnderTank.SHAPES.isEmpty())
			{
				VoxelShape[] shapes = BlockEnderTank.SHAPES.get(state.getValue(BlockEnderTank.FACING));
				int subHit = Helpers.getSubShapeHit(player, pos, shapes);
				// Only sub-shapes 1 to 3 are outlined; any other hit index, including 0 or a miss,
				// gives an empty shape and therefore no outline.
				return (subHit > 0 && subHit < 4) ? shapes[subHit] : Shapes.empty();
			}
		}

		return Shapes.empty();
	}

	public void drawSelectionBox(PoseStack matrixStack, VertexConsumer buffer, Camera info, BlockPos pos, VoxelShape shape)
	{
		double cameraX = info.getPosition().x;
		double cameraY = info.getPosition().y;
		double cameraZ = info.getPosition().z;

		// The pulse has a two-second period: 1500 ms into the cycle mul is 1.5, which folds to
		// 0.5, so the gray level rises from 0 to 1 and falls back, while alpha stays at 0.4.
		float mul = (System.currentTimeMillis() % 2000L) / 1000f;

		if (mul > 1) mul = 2 - mul;

		// Shape coordinates are block-local, so subtracting the camera position from the block
		// position places them in camera-relative render space.
		drawShape(matrixStack, buffer, shape, pos.getX() - cameraX, pos.getY() - cameraY, pos.getZ() - cameraZ, mul, mul, mul, 0.4f);
	}

	private static void drawShape(PoseStack matrixStack, VertexConsumer buffer, VoxelShape shape,
		double x, double y, double z, float red, float green, float blue, float alpha)
	{
		PoseStack.Pose pose = matrixStack.last();

		shape.forAllEdges((minX, minY, minZ, maxX, maxY, maxZ) ->
		{
			float nX = (float) (maxX - minX);
			float nY = (float) (maxY - minY);
			float nZ = (float) (maxZ - minZ);
			// Both vertices of a line carry the edge's unit direction as their normal, which the
			// lines render type uses to orient the line on screen.
			float sqrt = Mth.sqrt(nX * nX + nY * nY + nZ * nZ);
			nX /= sqrt; nY /= sqrt; nZ /= sqrt;

			buffer.vertex(pose.pose(), (float) (minX + x), (float) (minY + y), (float) (minZ + z)).color(red, green, blue, alpha).normal(pose.normal(), nX, nY, nZ).endVertex();
			buffer.vertex(pose.pose(), (float) (maxX + x), (float) (maxY + y), (float) (maxZ + z)).color(red, green, blue, alpha).normal(pose.normal(), nX, nY, nZ).endVertex();
		});
	}
}
