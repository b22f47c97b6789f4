/*
 * All tests share one temporary folder, so user.dir is set once for the class and every host reads
 * and writes the same config/axislock.toml. Each test starts a Forge host, then replaces the
 * loaded config with defaults and lets both buttons up, which also runs one tick. Keys go through
 * host.act, which presses and ticks, while use and attack post the click events and report what
 * happened to the block.
 */
package com.obnevik.axislock.forge;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.config.AxislockConfig;
import com.obnevik.axislock.enums.Axis;
import com.obnevik.axislock.enums.AxislockMode;
import host.GameHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the Forge start, as the host joins it: keys pressed on the registered mappings,
 * clicks posted on the events' buses, a client tick after each action.
 */
class ForgeJobsTest {
    @TempDir
    static Path dir;
    private GameHost host;

    @BeforeAll
    static void workIn() {
        System.setProperty("user.dir", dir.toString());
    }

    @BeforeEach
    void start() throws Exception {
        host = new GameHost("forge");
        host.start();
        // Replaced after start because the shutdown test saves a changed mode into the shared
        // file, and start would load it back into later tests.
        Axislock.config = new AxislockConfig();
        host.act("release");
    }

    private String overlay() {
        // toString, unlike getString in InputManagerTest, keeps the colour tag that the expected
        // messages begin with.
        return host.client.player.overlayMessage.toString();
    }

    @Test
    void startLoadsConfigRegistersKeysAndHud() {
        assertTrue(Files.exists(dir.resolve("config/axislock.toml")));
        // Only the mod's names are counted, since the host also lists the game's use and attack
        // mappings; the overlay must hold exactly one layer, the HUD.
        assertEquals(8, host.keyMappings.stream().filter(k -> k.getName().startsWith("key.axislock.")).count());
        assertEquals(List.of(Identifier.fromNamespaceAndPath("axislock", "hud")), List.copyOf(host.layers.layers.keySet()));
    }

    @Test
    void toggleKeyFlipsTheLock() {
        // The lock starts off in a fresh config, so the first toggle turns it on and the second
        // off; the overlay names the axis either way.
        host.act("key key.axislock.toggle");
        assertTrue(Axislock.config.general.mod_enabled);
        assertEquals("[GREEN] Axislock enabled (Y axis)", overlay());
        host.act("key key.axislock.toggle");
        assertFalse(Axislock.config.general.mod_enabled);
        assertEquals("[RED] Axislock disabled (Y axis)", overlay());
    }

    @Test
    void holdKeyForcesTheLockAndRefusesToggle() {
        // While the hold key is down the lock is forced on, and a toggle leaves it on and says
        // why; the key is let up at the end.
        host.act("down key.axislock.hold");
        assertTrue(Axislock.config.general.mod_enabled);
        assertEquals("[GREEN] Axislock held on (Y axis)", overlay());
        host.act("key key.axislock.toggle");
        assertTrue(Axislock.config.general.mod_enabled);
        assertEquals("[YELLOW] Axislock cannot be toggled while the hold key is active", overlay());
        host.act("up key.axislock.hold");
    }

    @Test
    void axisKeysCycleAndSelect() {
        // From the default Y, cycling gives Z, while select_x jumps straight to X.
        host.act("key key.axislock.cycle_axis");
        assertEquals(Axis.Z, Axislock.config.general.current_axis);
        assertEquals("[WHITE] Axis: Z", overlay());
        host.act("key key.axislock.select_x");
        assertEquals(Axis.X, Axislock.config.general.current_axis);
    }

    @Test
    void modeKeyCycles() {
        // Modes cycle placement, breaking, both and back to placement, so three presses return to
        // the start.
        host.act("key key.axislock.cycle_mode");
        assertEquals(AxislockMode.BREAKING, Axislock.config.general.current_mode);
        assertEquals("[YELLOW] Mode: breaking", overlay());
        host.act("key key.axislock.cycle_mode");
        host.act("key key.axislock.cycle_mode");
        assertEquals(AxislockMode.PLACEMENT, Axislock.config.general.current_mode);
    }

    @Test
    void referencePointKeySetsOnBlockAndClearsOnAir() {
        // The looked-at block (1, 64, 1) is part of the stone floor and becomes the point. The
        // wait puts more than eight ticks between the presses so the second is not a double press;
        // it clears the point because (1, 70, 1) is air.
        host.act("look 1 64 1");
        host.act("key key.axislock.set_reference_point");
        assertEquals(new BlockPos(1, 64, 1), Axislock.config.general.manual_reference_point.toBlockPos());
        assertEquals("[YELLOW] Reference point set at 1, 64, 1", overlay());
        host.act("wait 8");
        host.act("look 1 70 1");
        host.act("key key.axislock.set_reference_point");
        assertNull(Axislock.config.general.manual_reference_point.toBlockPos());
    }

    @Test
    void placementOffTheAxisIsCancelledUntilRelease() {
        // The first block placed, at y = 65, starts the sequence. Clicking its top would place at
        // y = 66 and is cancelled; clicking its east face places at (1, 65, 0), still on y = 65.
        // Once the use button is let up and a tick runs the sequence is over, so y = 66 is
        // accepted as a new start.
        host.act("key key.axislock.toggle");
        assertEquals("placed at 0, 65, 0", host.use(new BlockPos(0, 64, 0), Direction.UP));
        assertEquals("cancelled", host.use(new BlockPos(0, 65, 0), Direction.UP));
        assertEquals("placed at 1, 65, 0", host.use(new BlockPos(0, 65, 0), Direction.EAST));
        host.act("release");
        assertEquals("placed at 0, 66, 0", host.use(new BlockPos(0, 65, 0), Direction.UP));
    }

    @Test
    void breakingOffTheAxisIsCancelledInBreakingMode() {
        // In breaking mode the first broken block, at y = 64, sets the axis; (3, 64, 3) shares it
        // and breaks, while the stone put at (3, 65, 3) is off it and the break is cancelled. The
        // attack button stays down between clicks, so the sequence is not ended.
        host.act("key key.axislock.toggle");
        host.act("key key.axislock.cycle_mode");
        assertEquals("broken at 0, 64, 0", host.attack(new BlockPos(0, 64, 0)));
        assertEquals("broken at 3, 64, 3", host.attack(new BlockPos(3, 64, 3)));
        host.client.level.setBlock(new BlockPos(3, 65, 3), new BlockState("stone"));
        assertEquals("cancelled", host.attack(new BlockPos(3, 65, 3)));
    }

    @Test
    void hudShowsModeAxisAndCoordinateOfTheReference() {
        // With the lock off and no reference nothing is drawn. After one placement the reference
        // is the new block at y = 65, drawn over a background fill of colour 0 in the default text
        // colour dcffffff.
        assertEquals(List.of(), host.renderHud());
        host.act("key key.axislock.toggle");
        host.use(new BlockPos(0, 64, 0), Direction.UP);
        assertEquals(List.of("fill 335,1 to 383,9 colour 0", "text \"Place Y= 65\" at 336,2 colour dcffffff shadow"), host.renderHud());
    }

    @Test
    void configIsSavedOnShutdownAndReadBack() {
        // The Forge host posts GameShuttingDownEvent, which is expected to save; a new backend's
        // start then reads breaking back from the file.
        host.act("key key.axislock.cycle_mode");
        host.shutdown();
        Axislock.config = null;
        new ForgeConfigBackend().start();
        assertEquals(AxislockMode.BREAKING, Axislock.config.general.current_mode);
    }
}
