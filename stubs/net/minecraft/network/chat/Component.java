// Stand-in for the game's text component (Minecraft is the host and is not served here): translates from
// the lang file the mod ships, and gives the key itself when it is missing.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.ChatFormatting;

public class Component {
    private static final JsonObject LANG = JsonParser.parseReader(new InputStreamReader(
            Component.class.getResourceAsStream("/assets/axislock/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    private final String text;
    private ChatFormatting style;

    private Component(String text) {
        this.text = text;
    }

    public static Component translatable(String key) {
        return new Component(LANG.has(key) ? LANG.get(key).getAsString() : key);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(translatable(key).text.formatted(args));
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return style == null ? text : "[" + style + "] " + text;
    }
}
