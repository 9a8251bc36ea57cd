// Stand-in for NeoForge 21.1's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec
{
	private final List<ConfigValue<?>> values;
	private final Map<List<String>, String> sectionComments;
	private CommentedFileConfig config;

	private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments)
	{
		this.values = values;
		this.sectionComments = sectionComments;
	}

	/**
	 * Opens, corrects and rewrites the TOML file itself; in NeoForge, FML opens the file and hands
	 * it to the spec.
	 */
	public void load(Path file)
	{
		if (config != null) config.close();
		file.getParent().toFile().mkdirs();
		config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
		config.load();

		for (ConfigValue<?> value : values)
		{
			config.set(value.path, value.correct(config.get(value.path)));
			if (!value.comment.isEmpty()) config.setComment(value.path, value.comment);
		}

		sectionComments.forEach(config::setComment);
		config.save();
	}

	public static class ConfigValue<T> implements Supplier<T>
	{
		private final List<String> path;
		final T defaultValue;
		private final Predicate<Object> validator;
		private final String comment;
		private ModConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment)
		{
			this.path = path;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.comment = comment;
		}

		@SuppressWarnings("unchecked")
		public T get()
		{
			if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
			return (T) spec.config.get(path);
		}

		public void set(T value) { spec.config.set(path, value); }

		public void save() { spec.config.save(); }

		Object correct(Object raw) { return raw != null && validator.test(raw) ? raw : defaultValue; }
	}

	public static class Builder
	{
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
		private String comment = "";

		public Builder comment(String comment)
		{
			this.comment = comment;
			return this;
		}

		/**
		 * The key is dropped here; NeoForge keeps it to label the value in its config screen.
		 */
		public Builder translation(String key) { return this; }

		public Builder push(String name)
		{
			path.add(name);
			if (!comment.isEmpty()) sectionComments.put(List.copyOf(path), comment);
			comment = "";
			return this;
		}

		public Builder pop()
		{
			path.remove(path.size() - 1);
			return this;
		}

		private <V extends ConfigValue<?>> V add(V value)
		{
			values.add(value);
			comment = "";
			return value;
		}

		private List<String> path(String name)
		{
			List<String> full = new ArrayList<>(path);
			full.add(name);
			return full;
		}

		private String note(String extra) { return extra == null ? comment : comment.isEmpty() ? extra : comment + "\n" + extra; }

		public ConfigValue<Boolean> define(String name, boolean defaultValue) { return add(new ConfigValue<>(path(name), defaultValue, raw -> raw instanceof Boolean, note(null))); }

		public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) { return add(new ConfigValue<>(path(name), defaultValue, validator, note(null))); }

		public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) { return add(new ConfigValue<>(path(name), defaultValue, raw -> raw instanceof Integer number && number >= min && number <= max, note("Range: " + min + " ~ " + max))); }

		/**
		 * newElementSupplier is ignored here; NeoForge uses it to add list entries in its config
		 * screen.
		 */
		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Supplier<T> newElementSupplier, Predicate<Object> elementValidator)
		{
			return add(new ConfigValue<List<? extends T>>(path(name), defaultValue, raw -> raw instanceof List, note(null))
			{
				Object correct(Object raw) { return raw instanceof List<?> list ? new ArrayList<>(list.stream().filter(elementValidator).toList()) : defaultValue; }
			});
		}

		public ModConfigSpec build()
		{
			ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), sectionComments);
			for (ConfigValue<?> value : values) value.spec = spec;
			return spec;
		}
	}
}
