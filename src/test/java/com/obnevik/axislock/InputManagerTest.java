/*
 * Drives InputManager's registered key mappings and Axislock.onClientTick the way the game would:
 * a key's down state is flipped, then ticks run, each first advancing the player's tickCount,
 * which the double-press timing reads. The config is fresh and the keys are registered again
 * before every test.
 */
package com.obnevik.axislock;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.config.AxislockConfig;
import com.obnevik.axislock.enums.Axis;
import com.obnevik.axislock.enums.AxislockMode;
import host.GameHost;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InputManagerTest {
    private Minecraft client;

    @BeforeEach
    void keys() {
        client = new GameHost("fabric").client;
        Axislock.config = new AxislockConfig();
        InputManager.registerKeys();
    }

    private KeyMapping key(String name) {
        return InputManager.getKeyMappings().stream().filter(k -> k.getName().equals("key.axislock." + name)).findFirst().orElseThrow();
    }

    private void press(String name) {
        // Down then up before any tick leaves only the click for the next tick to consume, and
        // clicks made before one tick add up, as the last test shows.
        key(name).setDown(true);
        key(name).setDown(false);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            client.player.tickCount++;
            Axislock.onClientTick(client);
        }
    }

    @Test
    void doublePressUnderEightTicksClearsTheReferencePoint() {
        client.hitResult = new BlockHitResult(new BlockPos(2, 64, 2), Direction.UP);
        // The first press is handled on the first of seven ticks and the second on the next tick,
        // seven ticks later, which counts as a double press and clears the point. The third and
        // fourth presses are eight ticks apart, so the fourth sets the point again from the block
        // still looked at.
        press("set_reference_point");
        ticks(7);
        assertNotNull(Axislock.config.general.manual_reference_point.toBlockPos());
        press("set_reference_point");
        ticks(1);
        assertNull(Axislock.config.general.manual_reference_point.toBlockPos());
        press("set_reference_point");
        ticks(8);
        press("set_reference_point");
        ticks(1);
        assertEquals(new BlockPos(2, 64, 2), Axislock.config.general.manual_reference_point.toBlockPos());
    }

    @Test
    void normallyClosedHoldIsActiveWhileTheKeyIsUp() {
        // With the hold key normally closed, the lock counts as held on while the key is up, so
        // one tick turns it on; pushing the key down ends the hold, and the toggle press in the
        // same tick turns the lock off. The key is let up at the end.
        Axislock.config.extra.key_axislock_hold_is_normally_open = false;
        ticks(1);
        assertTrue(Axislock.config.general.mod_enabled);
        assertEquals("Axislock held on (Y axis)", client.player.overlayMessage.getString());
        key("hold").setDown(true);
        press("toggle");
        ticks(1);
        assertFalse(Axislock.config.general.mod_enabled);
        key("hold").setDown(false);
    }

    @Test
    void severalPressesInOneTickStepSeveralTimes() {
        // Two axis presses step Y to Z to X, and two mode presses step the default placement
        // through breaking to both; the overlay keeps only the last message.
        press("cycle_axis");
        press("cycle_axis");
        press("cycle_mode");
        press("cycle_mode");
        ticks(1);
        assertEquals(Axis.X, Axislock.config.general.current_axis);
        assertEquals(AxislockMode.BOTH, Axislock.config.general.current_mode);
        assertEquals("Mode: placement and breaking", client.player.overlayMessage.getString());
    }
}
