/*
 * Client-side Forge entry point. On client setup it installs ForgeConfigBackend as the config
 * backend and then runs the shared Axislock.init. The game-event class registers its listeners on
 * each event's bus in a static block. Those listeners hand key mappings, the HUD layer, client
 * ticks and block clicks to the shared InputManager, HUDRenderer, Axislock and BlockCheck code,
 * and save the configuration when the game shuts down.
 */
package com.obnevik.axislock.forge;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.BlockCheck;
import com.obnevik.axislock.HUDRenderer;
import com.obnevik.axislock.InputManager;
import com.obnevik.axislock.config.ConfigManager;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod("axislock")
public class AxislockForge {
    
    @Mod.EventBusSubscriber(modid = "axislock", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // The backend is set before Axislock.init, so anything init does through ConfigManager
            // already finds it.
            ConfigManager.setBackend(new ForgeConfigBackend());
            Axislock.init();
            Axislock.LOGGER.info("AxisLock Forge Client Initialized");
        }
    }

    @Mod.EventBusSubscriber(modid = "axislock", value = Dist.CLIENT)
    public static class ClientGameEvents {
        static {
            // These registrations run once, when the class is initialized.
            RegisterKeyMappingsEvent.BUS.addListener(ClientGameEvents::onRegisterKeyMappings);
            AddGuiOverlayLayersEvent.BUS.addListener(ClientGameEvents::onAddGuiOverlayLayers);
            TickEvent.ClientTickEvent.Post.BUS.addListener(ClientGameEvents::onClientTick);
            PlayerInteractEvent.RightClickBlock.BUS.addListener(ClientGameEvents::onRightClickBlock);
            PlayerInteractEvent.LeftClickBlock.BUS.addListener(ClientGameEvents::onLeftClickBlock);
            GameShuttingDownEvent.BUS.addListener(ClientGameEvents::onGameShuttingDown);
        }

        private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            InputManager.registerKeys();
            // registerKeys is called first, then each mapping getKeyMappings reports is registered
            // with the event.
            InputManager.getKeyMappings().forEach(event::register);
        }

        private static void onAddGuiOverlayLayers(AddGuiOverlayLayersEvent event) {
            // Adds renderHud as a GUI layer under the id axislock:hud.
            event.getLayeredDraw().add(Identifier.fromNamespaceAndPath("axislock", "hud"), HUDRenderer::renderHud);
        }

        private static void onClientTick(TickEvent.ClientTickEvent.Post event) {
            Axislock.onClientTick(Minecraft.getInstance());
        }

        private static boolean onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            // Returns true only when BlockCheck answers FAIL, which the bus takes as cancelling
            // the click; any other result lets the click through.
            return BlockCheck.onBlockPlaceAttempt(event.getEntity(), event.getHand(), event.getPos(), event.getFace()) == InteractionResult.FAIL;
        }

        private static boolean onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
            // Same rule as for right-clicks, applied to break attempts.
            return BlockCheck.onBlockBreakAttempt(event.getEntity(), event.getPos()) == InteractionResult.FAIL;
        }
        
        private static void onGameShuttingDown(GameShuttingDownEvent event) {
            // Saves on shutdown, so changes made in game are written to disk.
            ConfigManager.onClientStopping();
        }
    }
}
