/*
 * On the client, mod setup runs the shared Axislock initialisation and then hooks the
 * block-interaction listeners onto the game event bus. It also registers a config screen for the
 * mod list, built by AutoConfig from AxislockConfig, and logs once when setup has finished.
 */
package com.obnevik.axislock.neoforge.client;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.config.AxislockConfig;

import me.shedaniel.autoconfig.AutoConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@EventBusSubscriber(modid = "axislock", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class AxislockNeoForge {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        Axislock.init();
        // Registering the class subscribes its static @SubscribeEvent methods to the game bus,
        // where PlayerInteractEvent fires, rather than the mod bus this class listens on.
        NeoForge.EVENT_BUS.register(AxislockClientEvents.class);

        // Each time the config screen is opened, a new AutoConfig screen is built whose back
        // action returns to the parent screen; AutoConfig requires AxislockConfig to be registered
        // before this runs.
        ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class,
                () -> (minecraft, parent) -> AutoConfig.getConfigScreen(AxislockConfig.class, parent).get());

        Axislock.LOGGER.info("AxisLock NeoForge Client Initialized");
    }
}
