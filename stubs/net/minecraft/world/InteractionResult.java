// Stand-in for the game's interaction results (Minecraft is the host and is not served here).
package net.minecraft.world;

public enum InteractionResult { PASS, FAIL }
