// Stand-in for the game's item stack (Minecraft is the host and is not served here).
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(new Item());

    public Item getItem() {
        return item;
    }
}
