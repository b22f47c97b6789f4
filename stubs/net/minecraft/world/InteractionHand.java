// Stand-in for the game's hands (Minecraft is the host and is not served here).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
