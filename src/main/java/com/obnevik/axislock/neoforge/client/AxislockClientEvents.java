package com.obnevik.axislock.neoforge.client;

import com.obnevik.axislock.BlockCheck;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Loaded only on the client, so these handlers never run on a dedicated server.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "axislock")
public class AxislockClientEvents {

    @SubscribeEvent
    public static void onPlayerRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Minecraft mc = Minecraft.getInstance();

        // Uses the local client player, not the event's entity.
        Player player = mc.player;

        // Only a FAIL result cancels the placement; any other result lets it proceed.
        if (BlockCheck.onBlockPlaceAttempt(player, event.getHand(), event.getPos(), event.getFace()) == InteractionResult.FAIL) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Minecraft mc = Minecraft.getInstance();

        Player player = mc.player;

        // Only a FAIL result cancels the break; any other result lets it proceed.
        if (BlockCheck.onBlockBreakAttempt(player, event.getPos()) == InteractionResult.FAIL) {
            event.setCanceled(true);
        }
    }
}
