// Stand-in for the game's world (Minecraft is the host and is not served here): the blocks it holds, air elsewhere.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds only the blocks set in a map, air elsewhere, where real levels hold generated chunks.
 */
public class Level {
    /**
     * Height is fixed at -64 through 319, where the game reads it from the dimension.
     */
    private static final int MIN_Y = -64;
    private static final int HEIGHT = 384;
    private static final int MAX_HORIZONTAL = 30_000_000;

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= MIN_Y && pos.getY() < MIN_Y + HEIGHT
                && Math.abs(pos.getX()) < MAX_HORIZONTAL && Math.abs(pos.getZ()) < MAX_HORIZONTAL;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public static class WorldBorder {
        public double size = 59_999_968;

        public boolean isWithinBounds(BlockPos pos) {
            return Math.abs(pos.getX() + 0.5) < size / 2 && Math.abs(pos.getZ() + 0.5) < size / 2;
        }
    }
}
