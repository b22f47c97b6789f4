// Stand-in for the game's screen (Minecraft is the host and is not served here).
package net.minecraft.client.gui.screens;

public class Screen {
}
