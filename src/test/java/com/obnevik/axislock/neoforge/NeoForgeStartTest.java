package com.obnevik.axislock.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.enums.AxislockMode;
import host.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
        assertEquals("config screen for AxislockConfig, parent kept", host.openConfigScreen());
    }
}
