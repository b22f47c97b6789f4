/*
 * Registers the mod's key bindings and, each time inputManager is called with a client in a world,
 * turns their presses into changes of the shared config: enabled flag, current axis, mode and
 * manual reference point. inputManager runs its steps in a fixed order. The hold state is read
 * first so toggleMod can refuse toggles during a hold. The enabled flag is then forced on while
 * the hold is active, and axis, reference point and mode are handled last. Each step clears
 * BlockCheck.firstBlockInSequence when its setting changes and reports the change on the action
 * bar through sendMessage.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.enums.Axis;
import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;

import org.lwjgl.glfw.GLFW;

public class KeyManager {

    /**
     * The bindings stay null until registerKeys runs, so inputManager must only be called after
     * registration.
     */
    private static KeyMapping toggleModKey;
    private static KeyMapping holdAxisLockKey;
    private static KeyMapping cycleAxisKey;
    private static KeyMapping cycleModeKey;
    private static KeyMapping ReferencePointKey;
    private static KeyMapping selectAxisXKey;
    private static KeyMapping selectAxisYKey;
    private static KeyMapping selectAxisZKey;

    /**
     * Hold state from the previous call, kept so updateHoldAxisKey can detect the moment it turns
     * on and toggleMod can see it.
     */
    private static boolean holdAxisKeyActive = false;

    /**
     * Each binding gets a translation key and the shared category. R, Y, N and B are defaults; the
     * hold and per-axis keys use InputConstants.UNKNOWN, so they do nothing until the user binds
     * them.
     */
    public static void registerKeys(){
        toggleModKey = new KeyMapping("key.axislock.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, "category.axislock.keys");//R
        KeyMappingRegistry.register(toggleModKey);
        holdAxisLockKey = new KeyMapping("key.axislock.hold", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(holdAxisLockKey);
        cycleAxisKey = new KeyMapping("key.axislock.cycle_axis", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Y, "category.axislock.keys");//Y
        KeyMappingRegistry.register(cycleAxisKey);
        cycleModeKey = new KeyMapping("key.axislock.cycle_mode", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_N, "category.axislock.keys");//N
        KeyMappingRegistry.register(cycleModeKey);
        ReferencePointKey = new KeyMapping("key.axislock.set_reference_point", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "category.axislock.keys");//B
        KeyMappingRegistry.register(ReferencePointKey);
        selectAxisXKey = new KeyMapping("key.axislock.select_x", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(selectAxisXKey);
        selectAxisYKey = new KeyMapping("key.axislock.select_y", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(selectAxisYKey);
        selectAxisZKey = new KeyMapping("key.axislock.select_z", InputConstants.Type.KEYSYM, InputConstants.UNKNOWN.getValue(), "category.axislock.keys");
        KeyMappingRegistry.register(selectAxisZKey);
    }

    public static void inputManager(Minecraft client){
        // Outside a world nothing is read or changed.
        if(client.player == null || client.level == null) return;

        updateHoldAxisKey(client);
        toggleMod(client);

        // While the hold is active this sets the flag true, whatever toggleMod just did.
        Axislock.config.general.mod_enabled = Axislock.config.general.mod_enabled || holdAxisKeyActive;//if hold key is active, always lock

        // While disabled the stored first block is dropped, so no earlier sequence carries over
        // once locking is on again.
        if(!Axislock.config.general.mod_enabled){
            BlockCheck.firstBlockInSequence = null;
        }

        updateAxis(client);
        handleReferencePointKey(client);
        cycleMode(client);
    }

    private static void handleReferencePointKey(Minecraft client) {
        // Only one queued click is handled per call.
        if(!ReferencePointKey.consumeClick()) return;

        BlockHitResult hitResult = client.hitResult instanceof BlockHitResult bhr ? bhr : null;

        if(client.level == null || client.player == null || hitResult == null) return;

        // A hit position that holds a block sets the reference point there; aiming at air clears
        // it. Both paths also reset the block sequence, which may have been built against the old
        // point.
        if(!client.level.getBlockState(hitResult.getBlockPos()).isAir()){
            Axislock.config.general.manual_reference_point.fromBlockPos(hitResult.getBlockPos());
            BlockCheck.firstBlockInSequence = null;
            sendMessage(client, Component.translatable("axislock.reference_point.set", hitResult.getBlockPos().toShortString()).getString(), ChatFormatting.YELLOW);
        }else {
            BlockCheck.firstBlockInSequence = null;
            Axislock.config.general.manual_reference_point.reset(false);
            sendMessage(client, Component.translatable("axislock.reference_point.reset").getString(), ChatFormatting.YELLOW);
        }
    }

    private static void updateAxis(Minecraft client) {
        // Saved to detect a change; if the presses end on the axis they started on, nothing is
        // reset or reported.
        Axis PreviousSelectedAxis = Axislock.config.general.current_axis;
        //Update selected axis
        while (cycleAxisKey.consumeClick()) {
            Axislock.config.general.current_axis = Axislock.config.general.current_axis.next();
        }
        // A direct selection overrides the cycle result. Because of the else-if chain, at most one
        // of X, Y, Z (in that priority) is taken per call; clicks on the later keys are not
        // consumed and stay queued.
        if (selectAxisXKey.consumeClick()) {
            Axislock.config.general.current_axis = Axis.X;
        } else if (selectAxisYKey.consumeClick()) {
            Axislock.config.general.current_axis = Axis.Y;
        } else if (selectAxisZKey.consumeClick()) {
            Axislock.config.general.current_axis = Axis.Z;
        }

        if (PreviousSelectedAxis != Axislock.config.general.current_axis){
            BlockCheck.firstBlockInSequence = null;
            String message = Component.translatable("axislock.select", Axislock.config.general.current_axis.toString()).getString();
            sendMessage(client, message, ChatFormatting.WHITE);
        }
    }

    private static void updateHoldAxisKey(Minecraft client){
        boolean previousHoldState = holdAxisKeyActive;

        //if key is 'normally open' then the state is active when it is down
        //else the state is always on and the key causes it to turn 'off'
        if(Axislock.config.extra.key_axislock_hold_is_normally_open){
            holdAxisKeyActive = holdAxisLockKey.isDown();
        }else{
            holdAxisKeyActive = !holdAxisLockKey.isDown();
        }

        String message = holdAxisKeyActive ? Component.translatable("axislock.hold.enabled").getString() : Component.translatable("axislock.hold.disabled").getString();
        ChatFormatting formatting = holdAxisKeyActive ? ChatFormatting.GREEN : ChatFormatting.RED;
        //Only send message when hold state becomes enabled
        if(holdAxisKeyActive && !previousHoldState){
            // formatted fills any format specifier in the translated text with the current axis.
            sendMessage(client, message.formatted(Axislock.config.general.current_axis), formatting);
        }
    }

    private static void toggleMod(Minecraft client){
        if(!toggleModKey.consumeClick()) return;

        // Toggling is pointless here, because inputManager forces the flag back on right after.
        if(holdAxisKeyActive){
            //notify user that the toggle is ignored while the hold state is active
            sendMessage(client, Component.translatable("axislock.toggle.ignored").getString(), ChatFormatting.YELLOW);
            return;
        }
        Axislock.config.general.mod_enabled = !Axislock.config.general.mod_enabled;

        String message = Axislock.config.general.mod_enabled ? Component.translatable("axislock.toggle.enabled").getString() : Component.translatable("axislock.toggle.disabled").getString();
        ChatFormatting formatting = Axislock.config.general.mod_enabled ? ChatFormatting.GREEN : ChatFormatting.RED;

        sendMessage(client, message.formatted(Axislock.config.general.current_axis), formatting);
    }

    private static void cycleMode(Minecraft client){
        boolean modeChanged = false;

        while(cycleModeKey.consumeClick()){
            modeChanged = true;
            Axislock.config.general.current_mode = Axislock.config.general.current_mode.next();
        }
        // No message is sent when the mode key was not pressed.
        if(!modeChanged) return;

        String modeMessage;
        // This switch has no default, so it compiles only because it covers every mode constant;
        // adding a mode requires a new case and translation key.
        modeMessage = switch (Axislock.config.general.current_mode){
            case PLACEMENT -> Component.translatable("axislock.mode.changed.placement").getString();
            case BREAKING -> Component.translatable("axislock.mode.changed.breaking").getString();
            case BOTH -> Component.translatable("axislock.mode.changed.placement_and_breaking").getString();
        };
        sendMessage(client, modeMessage, ChatFormatting.YELLOW);
    }

    private static void sendMessage(Minecraft client, String message, ChatFormatting color){
        if(client.player == null || client.level == null) return;

        if(color == null) color = ChatFormatting.WHITE;
        // Passing true shows the text on the action bar instead of in chat; a null color falls
        // back to white.
        client.player.displayClientMessage(Component.literal(message).withStyle(color), true);
    }
}
