// Stand-in for Minecraft 1.21.1's InteractionResult.
package net.minecraft.world;

public enum InteractionResult
{
	SUCCESS, CONSUME, PASS, FAIL;

	// SUCCESS on the client (which swings the arm), CONSUME on the server.
	public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }

	public boolean consumesAction() { return this == SUCCESS || this == CONSUME; }
}
