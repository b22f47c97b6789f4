/*
 * Client-side Fabric entry point that runs the shared Axislock setup, then logs that
 * initialization finished.
 */
package com.obnevik.axislock.fabric.client;

import com.obnevik.axislock.Axislock;

import net.fabricmc.api.ClientModInitializer;

public class AxislockFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Axislock.init();
        // Reached only if init returns without throwing.
        Axislock.LOGGER.info("AxisLock Fabric Client Initialized");
    }
}
