// Stand-in for the maker's dallelin.common.Localization.
package dallelin.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Localization
{
	private static final Map<String, String> entries = new HashMap<String, String>();

	public static void load(String name)
	{
		InputStream stream = Localization.class.getClassLoader().getResourceAsStream("assets/" + name + "/lang/en_US.lang");
		if (stream == null)
		{
			System.out.println("No language file for " + name);
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)))
		{
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				int equals = line.indexOf('=');
				if (!line.trim().startsWith("#") && equals > 0) entries.put(line.substring(0, equals).trim(), line.substring(equals + 1));
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Error reading the language file of " + name, e);
		}
	}

	public static String get(String key)
	{
		return entries.getOrDefault(key, key);
	}
}
