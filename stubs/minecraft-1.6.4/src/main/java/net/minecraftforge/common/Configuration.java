// Stand-in for Forge 9.10's Configuration.
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Configuration
{
	private final File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();
	private final Map<String, String> comments = new TreeMap<String, String>();
	private boolean changed;

	/**
	 * Unlike Forge, the constructor does not read the file, so load must be called before any get.
	 */
	public Configuration(File file)
	{
		this.file = file;
	}

	private Map<String, Property> category(String name)
	{
		return categories.computeIfAbsent(name, key -> new TreeMap<String, Property>());
	}

	private static String unquote(String text)
	{
		text = text.trim();
		return text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
	}

	public void load()
	{
		if (!file.exists()) return;
		try
		{
			Map<String, Property> current = null;
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				line = line.trim();
				int equals = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#")) continue;
				else if (current != null && equals > 2 && line.charAt(1) == ':') current.put(unquote(line.substring(2, equals)), new Property(line.charAt(0), line.substring(equals + 1)));
				else if (line.endsWith("{")) current = category(unquote(line.substring(0, line.length() - 1)));
				else if (line.equals("}")) current = null;
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Error loading " + file, e);
		}
	}

	/**
	 * Stores the default as given, whereas Forge's version checks the block list and picks a free
	 * ID when the default is taken.
	 */
	public Property getBlock(String name, int defaultValue)
	{
		return get("block", name, defaultValue);
	}

	public Property getItem(String name, int defaultValue)
	{
		return get("item", name, defaultValue);
	}

	public Property get(String category, String name, int defaultValue)
	{
		Map<String, Property> properties = category(category);
		if (!properties.containsKey(name))
		{
			properties.put(name, new Property('I', Integer.toString(defaultValue)));
			changed = true;
		}
		return properties.get(name);
	}

	public void addCustomCategoryComment(String category, String comment)
	{
		category(category);
		comments.put(category, comment);
	}

	public boolean hasChanged()
	{
		return changed;
	}

	public void save()
	{
		List<String> lines = new ArrayList<String>();
		lines.add("# Configuration file");
		for (Map.Entry<String, Map<String, Property>> category : categories.entrySet())
		{
			lines.add("");
			lines.add(category.getKey() + " {");
			if (comments.containsKey(category.getKey())) for (String comment : comments.get(category.getKey()).split("\n")) lines.add("    # " + comment);
			for (Map.Entry<String, Property> property : category.getValue().entrySet()) lines.add("    " + property.getValue().type + ":" + property.getKey() + "=" + property.getValue().value);
			lines.add("}");
		}
		try
		{
			if (file.getParentFile() != null) file.getParentFile().mkdirs();
			Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
			changed = false;
		}
		catch (IOException e)
		{
			throw new RuntimeException("Error saving " + file, e);
		}
	}
}
