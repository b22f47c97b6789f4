/*
 * Starts the Fabric entry point through GameHost while System.err goes to a buffer, restored in
 * finally even if start throws, then expects a loaded config, eight key mappings and the start-up
 * log line in the captured output.
 */
package com.obnevik.axislock.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.InputManager;
import host.GameHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class FabricStartTest {
    @Test
    void sharedSetupRunsThenTheLogLine() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            new GameHost("fabric").start();
        } finally {
            System.setErr(err);
        }
        assertNotNull(Axislock.config);
        assertEquals(8, InputManager.getKeyMappings().size());
        assertTrue(log.toString().contains("AxisLock Fabric Client Initialized"));
    }
}
