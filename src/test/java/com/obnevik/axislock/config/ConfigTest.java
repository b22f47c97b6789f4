/*
 * Exercises ConfigManager with the Forge backend against a real file: user.dir is pointed at a
 * temporary folder before each test, so config/axislock.toml is created there, and
 * ConfigManager.start loads it into Axislock.config while save writes Axislock.config out.
 */
package com.obnevik.axislock.config;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.enums.Axis;
import com.obnevik.axislock.enums.AxislockMode;
import com.obnevik.axislock.forge.ForgeConfigBackend;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;
    private Path file;

    @BeforeEach
    void forgeBackend() {
        System.setProperty("user.dir", dir.toString());
        file = dir.resolve("config/axislock.toml");
        ConfigManager.setBackend(new ForgeConfigBackend());
    }

    @Test
    void writtenFileReadsBackEqual() throws Exception {
        // Saving, loading and saving again must give the same text; the values include a negative
        // y and a colour with alpha 0x80, whose top bit makes the int negative.
        ConfigManager.start();
        assertTrue(Files.exists(file));
        Axislock.config.general.current_mode = AxislockMode.BOTH;
        Axislock.config.general.current_axis = Axis.X;
        Axislock.config.general.manual_reference_point.fromBlockPos(new net.minecraft.core.BlockPos(4, -5, 6));
        Axislock.config.hud.background_color.fromHex(0x80102030);
        ConfigManager.save();
        String written = Files.readString(file);
        ConfigManager.start();
        ConfigManager.save();
        assertEquals(written, Files.readString(file));
    }

    @Test
    void missingKeysKeepTheirDefaults() throws Exception {
        Files.createDirectories(file.getParent());
        // A file naming only mod_enabled leaves every other setting at its default, such as axis Y
        // and text colour 0xDCFFFFFF.
        Files.writeString(file, "[general]\nmod_enabled = true\n");
        ConfigManager.start();
        assertTrue(Axislock.config.general.mod_enabled);
        assertEquals(Axis.Y, Axislock.config.general.current_axis);
        assertEquals(0xDCFFFFFF, Axislock.config.hud.color.toHex());
    }

    @Test
    void corruptedFileIsMovedAsideAndDefaultsWritten() throws Exception {
        Files.createDirectories(file.getParent());
        Path backup = dir.resolve("config/axislock_Old.toml");
        // A syntax error, a string where a number belongs and an axis name outside X, Y and Z each
        // end with the bad text copied unchanged to axislock_Old.toml and defaults written over
        // the file; the backup is overwritten on each pass.
        for (String bad : new String[] {"general = [", "[hud]\nsize = \"big\"\n", "[general]\ncurrent_axis = \"W\"\n"}) {
            Files.writeString(file, bad);
            ConfigManager.start();
            assertEquals(bad, Files.readString(backup));
            assertEquals(Axis.Y, Axislock.config.general.current_axis);
            assertTrue(Files.readString(file).contains("current_axis = \"Y\""));
        }
    }

    @Test
    void colourRoundTripsWithTheSignBitSet() {
        // 0xDC102030 is a negative int, so the conversion to and from the colour must keep the
        // sign bit.
        assertEquals(0xDC102030, new AxislockConfig.HUDConfig.Color().fromHex(0xDC102030).toHex());
    }
}
