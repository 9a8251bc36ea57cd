// Stand-in for Minecraft 1.6.4's EntityPlayer.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatMessageComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase implements ICommandSender
{
	private final String name;
	public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public final InventoryPlayer field_71071_by = new InventoryPlayer();
	public final List<String> chat = new ArrayList<String>();

	/**
	 * The world argument is ignored, whereas Minecraft's player keeps a reference to its world.
	 */
	public EntityPlayer(World world, String name)
	{
		this.name = name;
	}

	@Override
	public String func_70005_c_()
	{
		return name;
	}

	@Override
	public void func_70006_a(ChatMessageComponent message)
	{
		chat.add(message.toString());
		System.out.println("[" + name + "] " + message);
	}

	public ItemStack func_71045_bC()
	{
		return field_71071_by.func_70448_g();
	}
}
