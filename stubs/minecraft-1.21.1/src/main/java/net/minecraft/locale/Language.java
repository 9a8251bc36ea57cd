// Stand-in for Minecraft 1.21.1's Language.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class Language
{
	/**
	 * Starts empty, so lookups return the key until inject runs; Minecraft starts with its default
	 * language loaded.
	 */
	private static Language instance = new Language(Map.of());

	private final Map<String, String> entries;

	private Language(Map<String, String> entries)
	{
		this.entries = entries;
	}

	public static Language getInstance() { return instance; }

	public static void inject(Language language) { instance = language; }

	public static Language loadFrom(Collection<String> namespaces)
	{
		Map<String, String> entries = new HashMap<>();

		try
		{
			// Values are kept as written; Minecraft also rewrites unsupported format specifiers.
			for (String namespace : namespaces)
				for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("assets/" + namespace + "/lang/en_us.json")))
					JsonParser.parseReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}

		return new Language(entries);
	}

	public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
