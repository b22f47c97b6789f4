// Stand-in for the game's frame timer (Minecraft is the host and is not served here).
package net.minecraft.client;

public class DeltaTracker {
}
