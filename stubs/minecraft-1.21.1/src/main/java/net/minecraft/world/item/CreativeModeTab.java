// Stand-in for Minecraft 1.21.1's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab
{
	private final Builder builder;
	private final List<ItemStack> displayItems = new ArrayList<>();

	private CreativeModeTab(Builder builder)
	{
		this.builder = builder;
	}

	public static Builder builder() { return new Builder(); }

	public Component getDisplayName() { return builder.displayName; }

	public ItemStack getIconItem() { return builder.icon.get(); }

	public void buildContents(ItemDisplayParameters parameters)
	{
		displayItems.clear();
		// Adds stacks straight to the list, without Minecraft's checks that each stack has count 1
		// and is not added twice.
		builder.generator.accept(parameters, displayItems::add);
	}

	public List<ItemStack> getDisplayItems() { return displayItems; }

	public record ItemDisplayParameters(HolderLookup.Provider holders) { }

	public interface Output
	{
		void accept(ItemStack stack);

		default void accept(ItemLike item) { accept(new ItemStack(item)); }
	}

	public interface DisplayItemsGenerator
	{
		void accept(ItemDisplayParameters parameters, Output output);
	}

	public static class Builder
	{
		private Component displayName = Component.empty();
		private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator generator = (parameters, output) -> { };

		public Builder title(Component displayName)
		{
			this.displayName = displayName;
			return this;
		}

		public Builder icon(Supplier<ItemStack> icon)
		{
			this.icon = icon;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator generator)
		{
			this.generator = generator;
			return this;
		}

		public CreativeModeTab build() { return new CreativeModeTab(this); }
	}
}
