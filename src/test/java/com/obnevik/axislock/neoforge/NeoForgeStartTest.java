/*
 * Starts the NeoForge client setup through GameHost, turns the lock on in both modes and sends
 * clicks on NeoForge.EVENT_BUS. The first placement lands at y = 65 and sets the axis, so a
 * placement at y = 66 and a break at y = 64 are both cancelled, one sequence serving both kinds of
 * click. The guest's clicks are off the axis too but must not be cancelled, and the config screen
 * factory must hand the given parent to the screen it builds.
 */
package com.obnevik.axislock.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.enums.AxislockMode;
import host.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class NeoForgeStartTest {
    @Test
    void clicksOnTheGameBusAreCheckedAndTheConfigScreenKeepsItsParent() throws Exception {
        GameHost host = new GameHost("neoforge");
        host.start();
        Axislock.config.general.mod_enabled = true;
        Axislock.config.general.current_mode = AxislockMode.BOTH;
        assertEquals("placed at 0, 65, 0", host.use(new BlockPos(0, 64, 0), Direction.UP));
        assertEquals("cancelled", host.use(new BlockPos(0, 65, 0), Direction.UP));
        assertEquals("cancelled", host.attack(new BlockPos(3, 64, 3)));
        // A LAN guest's clicks, seen on the integrated server thread, are not the local player's.
        Player guest = new Player(new Level(false));
        guest.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new BlockItem()));
        // (2, 65, 2) facing UP targets y = 66 and (3, 64, 3) lies at y = 64, both off the axis at
        // 65, so these pass because of the guest's level, not their position.
        assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(guest, InteractionHand.MAIN_HAND, new BlockPos(2, 65, 2), Direction.UP)).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(guest, new BlockPos(3, 64, 3), Direction.UP)).isCanceled());
        assertEquals("config screen for AxislockConfig, parent kept", host.openConfigScreen());
    }
}
