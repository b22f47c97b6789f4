// Stand-in for the game's player (Minecraft is the host and is not served here): overlay messages are printed.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Player whose hands, spectator flag and tick count are plain settable state.
 */
public class Player {
    private final Level level;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public int tickCount;
    public boolean spectator;
    public Component overlayMessage;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public boolean isSpectator() {
        return spectator;
    }

    /**
     * Always true here, unlike the game, which checks health and removal.
     */
    public boolean isAlive() {
        return true;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void sendOverlayMessage(Component message) {
        overlayMessage = message;
        System.out.println("overlay: " + message);
    }
}
