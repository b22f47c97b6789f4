// Stand-in for the game's item that places a block (Minecraft is the host and is not served here).
package net.minecraft.world.item;

public class BlockItem extends Item {
}
