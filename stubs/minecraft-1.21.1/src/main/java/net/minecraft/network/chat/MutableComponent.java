// Stand-in for Minecraft 1.21.1's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component
{
	private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

	private final String text, key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, Object[] args)
	{
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent append(Component sibling)
	{
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String sibling) { return append(Component.literal(sibling)); }

	/**
	 * Ignores every format and returns this unchanged, unlike Minecraft, which applies the formats
	 * to the style.
	 */
	public MutableComponent withStyle(ChatFormatting... formats) { return this; }

	public String getString()
	{
		StringBuilder out = new StringBuilder(key == null ? text : "");

		if (key != null)
		{
			Matcher matcher = FORMAT.matcher(Language.getInstance().getOrDefault(key));
			int next = 0;

			while (matcher.find())
			{
				int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : matcher.group(2).equals("s") ? next++ : -1;
				Object arg = matcher.group(2).equals("%") ? "%" : index < args.length ? args[index] : "";
				matcher.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component component ? component.getString() : String.valueOf(arg)));
			}

			matcher.appendTail(out);
		}

		for (Component sibling : siblings) out.append(sibling.getString());
		return out.toString();
	}

	JsonObject toJson()
	{
		JsonObject json = new JsonObject();

		if (key == null) json.addProperty("text", text);
		else json.addProperty("translate", key);

		if (args.length > 0)
		{
			JsonArray with = new JsonArray();
			for (Object arg : args) with.add(arg instanceof MutableComponent component ? component.toJson() : Component.literal(String.valueOf(arg)).toJson());
			json.add("with", with);
		}

		if (!siblings.isEmpty())
		{
			JsonArray extra = new JsonArray();
			siblings.forEach(sibling -> extra.add(((MutableComponent) sibling).toJson()));
			json.add("extra", extra);
		}

		return json;
	}

	static MutableComponent fromJson(JsonElement element)
	{
		JsonObject json = element.getAsJsonObject();
		List<Object> args = new ArrayList<>();
		if (json.has("with")) json.getAsJsonArray("with").forEach(arg -> args.add(fromJson(arg)));

		MutableComponent component = json.has("translate") ? Component.translatable(json.get("translate").getAsString(), args.toArray()) : Component.literal(json.get("text").getAsString());

		if (json.has("extra")) json.getAsJsonArray("extra").forEach(sibling -> component.append(fromJson(sibling)));
		return component;
	}
}
