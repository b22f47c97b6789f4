// Stand-in for the game's item (Minecraft is the host and is not served here).
package net.minecraft.world.item;

public class Item {
}
