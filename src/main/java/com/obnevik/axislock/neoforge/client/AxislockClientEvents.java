/*
 * Client-side block-interaction listeners pass each right-click or left-click on a block to the
 * shared BlockCheck rules and cancel the interaction when those rules return FAIL. Right-clicks
 * are checked as place attempts with the hand and clicked face, and left-clicks as break attempts
 * with only the position.
 */
package com.obnevik.axislock.neoforge.client;

import com.obnevik.axislock.BlockCheck;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "axislock")
public class AxislockClientEvents {

    @SubscribeEvent
    public static void onPlayerRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The acting player, so a guest's click on the integrated server thread passes.
        Player player = event.getEntity();

        // Only FAIL cancels the event, so PASS, SUCCESS or any other result lets vanilla placement
        // or use go ahead.
        if (BlockCheck.onBlockPlaceAttempt(player, event.getHand(), event.getPos(), event.getFace()) == InteractionResult.FAIL) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();

        // Cancelling here stops the break from starting, and any result other than FAIL leaves it
        // untouched.
        if (BlockCheck.onBlockBreakAttempt(player, event.getPos()) == InteractionResult.FAIL) {
            event.setCanceled(true);
        }
    }
}
