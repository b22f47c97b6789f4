// Stand-in for the game's font (Minecraft is the host and is not served here): every glyph 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 6;
    }
}
