// Stand-in for the game's block state (Minecraft is the host and is not served here).
package net.minecraft.world.level.block.state;

public record BlockState(String name) {
    public static final BlockState AIR = new BlockState("air");

    public boolean isAir() {
        return this.equals(AIR);
    }
}
