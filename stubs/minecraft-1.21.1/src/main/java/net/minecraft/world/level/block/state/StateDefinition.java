// Stand-in for Minecraft 1.21.1's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S>
{
	private final List<S> states;

	private StateDefinition(List<S> states)
	{
		this.states = states;
	}

	public S any() { return states.get(0); }

	public List<S> getPossibleStates() { return states; }

	public interface Factory<O, S>
	{
		S create(O owner, Map<Property<?>, Comparable<?>> values);
	}

	public static class Builder<O, S>
	{
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner)
		{
			this.owner = owner;
		}

		/**
		 * Unlike Minecraft, this stub does not reject a duplicate or badly named property.
		 */
		public Builder<O, S> add(Property<?>... added)
		{
			properties.addAll(List.of(added));
			return this;
		}

		public StateDefinition<O, S> create(Factory<O, S> factory)
		{
			List<Map<Property<?>, Comparable<?>>> combinations = List.of(Map.of());

			for (Property<?> property : properties)
			{
				List<Map<Property<?>, Comparable<?>>> grown = new ArrayList<>();

				for (Map<Property<?>, Comparable<?>> combination : combinations)
					for (Comparable<?> value : property.getPossibleValues())
					{
						Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(combination);
						next.put(property, value);
						grown.add(next);
					}

				combinations = grown;
			}

			return new StateDefinition<>(combinations.stream().map(values -> factory.create(owner, values)).toList());
		}
	}
}
