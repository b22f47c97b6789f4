/*
 * Entry point that holds the shared logger and the loaded config. init runs one-time setup, and
 * each client tick handles key input before the block-sequence tick.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.config.AxislockConfig;
import com.obnevik.axislock.config.ConfigManager;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Axislock {
    public static final String MOD_ID = "axislock";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    private static boolean initialized = false;

    public static AxislockConfig config;

    public static void init() {
        // Makes repeat init calls do nothing, so ConfigManager.start and key registration run only
        // once.
        if (initialized) return;
        initialized = true;

        ConfigManager.start();
        InputManager.registerKeys();
    }

    public static void onClientTick(Minecraft client) {
        InputManager.inputManager(client);
        BlockCheck.onClientTick(client);
    }
}
