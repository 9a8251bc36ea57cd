/*
 * Registers the mod's block, block entity type, two items, recipe type and recipe serializer under
 * the endertanks namespace, and wires up their fluid-handler capabilities. setup must be given the
 * mod event bus before registration events fire. It attaches each nested class's DeferredRegister,
 * calls CreativeTabs.init and adds registerCapabilities as a listener. The public Supplier fields
 * in the nested classes resolve only after their registry is filled, so get() must not be called
 * earlier.
 */
package dallelin.endertanks;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import dallelin.core.common.ITabFiller;
import dallelin.endertanks.common.block.BlockEnderTank;
import dallelin.endertanks.common.component.EnderNetwork;
import dallelin.endertanks.common.crafting.EnderRecipe;
import dallelin.endertanks.common.item.ItemBlockEnderTank;
import dallelin.endertanks.common.item.ItemEnderBucket;
import dallelin.endertanks.common.tileentity.TileEntityEnderTank;
import dallelin.endertanks.modintegration.ModIntegration;

public class Roster
{
	static void setup(IEventBus eventBus)
	{
		Blocks.REGISTRY.register(eventBus);
		Tiles.REGISTRY.register(eventBus);
		Items.REGISTRY.register(eventBus);
		Recipes.REGISTRY.register(eventBus);
		RecipeSerializers.REGISTRY.register(eventBus);
		DataComponents.REGISTRY.register(eventBus);
		CreativeTabs.init(eventBus);

		// Runs when the bus posts RegisterCapabilitiesEvent; ModIntegration registers the
		// capabilities.
		eventBus.addListener(Roster::registerCapabilities);
	}

	static void process()
	{
		// nothing needs to be done!
	}

	private static void registerCapabilities(final RegisterCapabilitiesEvent event)
	{
		// Capabilities for optional integrations are registered last, on the same event.
		ModIntegration.INSTANCE.initCapabilities(event);
	}

	public static class Blocks
	{
		private static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK, "endertanks");

		public static final Supplier<Block> ENDERTANK = REGISTRY.register("ender_tank", BlockEnderTank::new);
	}

	public static class Tiles
	{
		private static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "endertanks");

		/**
		 * The type is built lazily and is valid only for the ender tank block, which it fetches
		 * with Blocks.ENDERTANK.get() at that moment; build(null) supplies no data-fixer type.
		 */
		public static final Supplier<BlockEntityType<TileEntityEnderTank>> ENDERTANK = REGISTRY.register("ender_tank.tank",
			() -> BlockEntityType.Builder.of(TileEntityEnderTank::new, Blocks.ENDERTANK.get()).build(null) );
	}

	public static class Items
	{
		static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(BuiltInRegistries.ITEM, "endertanks");

		public static final Supplier<BlockItem> ENDERTANK = REGISTRY.register("ender_tank",
			() -> new ItemBlockEnderTank(Blocks.ENDERTANK.get(), stackable()) );
		
		public static final Supplier<Item> ENDERBUCKET = REGISTRY.register("ender_bucket",
			() -> new ItemEnderBucket(stackable()) );
		
		/**
		 * Plain default properties, so both items keep the vanilla default stack size.
		 */
		private static Item.Properties stackable()
		{
			return new Item.Properties();
		}

		@SuppressWarnings("unused")
		private static Item.Properties singleton()
		{
			return stackable().stacksTo(1);
		}
	}

	public static class Recipes
	{
		private static final DeferredRegister<RecipeType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE, "endertanks");

		/**
		 * The type's id string matches this entry's registry name, endertanks:crafting.
		 */
		public static final Supplier<RecipeType<EnderRecipe>> CRAFTING = REGISTRY.register("crafting",
			() -> RecipeType.simple(new ResourceLocation("endertanks:crafting")) );
	}

	public static class RecipeSerializers
	{
		private static final DeferredRegister<RecipeSerializer<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "endertanks");

		/**
		 * Shares the name crafting with the recipe type, but it lives in the serializer registry,
		 * so the two do not clash.
		 */
		public static final Supplier<RecipeSerializer<EnderRecipe>> CRAFTING = REGISTRY.register("crafting",
			EnderRecipe.Serializer::new );
	}

	public static class DataComponents
	{
		private static final DeferredRegister<DataComponentType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "endertanks");

		/** The network (owner, code, personal item) a tank or bucket stack belongs to */
		public static final Supplier<DataComponentType<EnderNetwork>> NETWORK = REGISTRY.register("network",
			() -> DataComponentType.<EnderNetwork>builder().persistent(EnderNetwork.CODEC).build() );
	}

	public static class CreativeTabs
	{
		private static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB, "endertanks");

		/**
		 * One tab: the stacks of every item that fills tabs itself, then the bucket.
		 */
		static void init(IEventBus eventBus)
		{
			REGISTRY.register("endertanks", () -> CreativeModeTab.builder()
				.title(Component.translatable("itemGroup.endertanks"))
				.icon(() -> new ItemStack(Items.ENDERTANK.get()))
				.displayItems((parameters, output) ->
				{
					for (Item item : BuiltInRegistries.ITEM)
						if (item instanceof ITabFiller filler) filler.fillCreativeTab(output, parameters);

					output.accept(Items.ENDERBUCKET.get());
				})
				.build() );

			REGISTRY.register(eventBus);
		}
	}
}
