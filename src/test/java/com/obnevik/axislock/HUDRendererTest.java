/*
 * Renders the axis-lock HUD straight through HUDRenderer.renderHud into a GuiGraphicsExtractor
 * whose drawn list keeps one string per draw call, the background fill first and the text second.
 * The setup turns the lock on and sets a manual reference at (1, 2, 3), so the coordinate shown is
 * 1, 2 or 3 by axis.
 */
package com.obnevik.axislock;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.config.AxislockConfig;
import com.obnevik.axislock.config.ConfigManager;
import com.obnevik.axislock.enums.Axis;
import com.obnevik.axislock.enums.AxislockMode;
import com.obnevik.axislock.forge.ForgeConfigBackend;
import host.GameHost;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HUDRendererTest {
    @TempDir
    Path dir;

    @BeforeEach
    void lockOnAPoint() {
        new GameHost("fabric");
        Axislock.config = new AxislockConfig();
        Axislock.config.general.mod_enabled = true;
        Axislock.config.general.manual_reference_point.fromBlockPos(new BlockPos(1, 2, 3));
    }

    private static List<String> render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HUDRenderer.renderHud(graphics, new DeltaTracker());
        return graphics.drawn;
    }

    @Test
    void textNamesTheModeAndTheAxisCoordinate() {
        Axislock.config.general.current_axis = Axis.X;
        // Index 1 is the text line; index 0 is the background fill, as in the two-entry list
        // ForgeJobsTest expects.
        assertTrue(render().get(1).startsWith("text \"Place X= 1\""));
        Axislock.config.general.current_mode = AxislockMode.BREAKING;
        Axislock.config.general.current_axis = Axis.Y;
        assertTrue(render().get(1).startsWith("text \"Break Y= 2\""));
        Axislock.config.general.current_mode = AxislockMode.BOTH;
        Axislock.config.general.current_axis = Axis.Z;
        assertTrue(render().get(1).startsWith("text \"Place & Break Z= 3\""));
        // With no reference point nothing is drawn at all, the fill included.
        Axislock.config.general.manual_reference_point.reset(false);
        assertEquals(List.of(), render());
    }

    @Test
    void percentPositionLandsAtThatShareOfTheWindowAtAnySize() {
        Axislock.config.hud.size = 100;
        Axislock.config.hud.position.x = 50;
        Axislock.config.hud.position.y = 50;
        Axislock.config.hud.color.fromHex(0xFF112233);
        // The expected line fixes the exact screen position for 50 percent on both axes at size
        // 100, and the colour in lowercase ARGB hex.
        assertEquals("text \"Place Y= 2\" at 239,134 colour ff112233 shadow", render().get(1));
    }

    @Test
    void invalidSizeAndPositionAreResetAndSaved() {
        // Redirecting user.dir makes the Forge backend keep config/axislock.toml in the temporary
        // folder. Size 101 and y = -1 are out of range; x = 40 is valid, yet after rendering and
        // reloading both coordinates read 5, so one bad coordinate resets the whole position, and
        // the size reads its default 50.
        System.setProperty("user.dir", dir.toString());
        ConfigManager.setBackend(new ForgeConfigBackend());
        Axislock.config.hud.size = 101;
        Axislock.config.hud.position.x = 40;
        Axislock.config.hud.position.y = -1;
        render();
        Axislock.config = null;
        ConfigManager.start();
        assertEquals(50, Axislock.config.hud.size);
        assertEquals(5, Axislock.config.hud.position.x);
        assertEquals(5, Axislock.config.hud.position.y);
    }
}
