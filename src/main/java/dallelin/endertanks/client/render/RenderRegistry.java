/*
 * Client-only listener on the mod event bus that registers tint handlers for the tank block and
 * for the tank and bucket items. It also holds a queue of item property overrides that item
 * constructors add to. setupLater hands each queued entry to ItemProperties and then empties the
 * queue, so entries must be queued before it runs.
 */
package dallelin.endertanks.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

import org.apache.commons.lang3.tuple.Triple;

import dallelin.core.client.ColorHandler;
import dallelin.endertanks.Roster;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "endertanks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RenderRegistry
{
	/**
	 * Each entry is (item, property name, value function); ItemBlockEnderTank adds its "type"
	 * property here from its constructor on the client.
	 */
	public static List<Triple<Item, String, ItemPropertyFunction>> OVERRIDES = new ArrayList<>();

	@SubscribeEvent
	public static void blockColorHandlerEvent(RegisterColorHandlersEvent.Block event)
	{
		event.register(ColorHandler.BlockColor.INSTANCE, Roster.Blocks.ENDERTANK.get());
	}

	@SubscribeEvent
	public static void itemColorHandlerEvent(RegisterColorHandlersEvent.Item event)
	{
		event.register(ColorHandler.ItemColor.INSTANCE, Roster.Items.ENDERTANK.get());
		event.register(ColorHandler.ItemColor.INSTANCE, Roster.Items.ENDERBUCKET.get());
	}

	public static void setupNow()
	{

	}

	public static void setupLater()
	{
		for (Triple<Item, String, ItemPropertyFunction> data : OVERRIDES)
			ItemProperties.register(data.getLeft(), new ResourceLocation(data.getMiddle()), data.getRight());

		// After clearing, a second call registers nothing; anything queued later needs another
		// call.
		OVERRIDES.clear();
	}
}
