// Stand-in for the game's text colours (Minecraft is the host and is not served here).
package net.minecraft;

public enum ChatFormatting { GREEN, RED, YELLOW, WHITE }
