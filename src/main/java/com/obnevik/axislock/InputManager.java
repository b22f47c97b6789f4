/*
 * Registers the mod's key mappings and, once per client tick, turns their presses into changes to
 * the shared config: enabling, hold-to-enable, axis, mode and the manual reference point.
 * inputManager runs these steps in a fixed order. The hold state is read first because the toggle
 * step ignores presses while hold is active, and the enabled flag is then forced on by hold. A
 * change of axis, a change of reference point, or a disabled mod clears
 * BlockCheck.firstBlockInSequence, so the next click starts a new sequence. Feedback reaches the
 * player as overlay messages built from translation keys.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.enums.Axis;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.BlockHitResult;

public class InputManager {

    /**
     * All mappings are grouped under one category identified as axislock:keys.
     */
    private static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(Axislock.MOD_ID, "keys"));
    /**
     * Filled once by registerKeys. getKeyMappings returns the live list itself.
     */
    private static final List<KeyMapping> keyMappings = new ArrayList<>();


    private static KeyMapping toggleModKey;
    private static KeyMapping holdAxisLockKey;

    private static KeyMapping cycleAxisKey;
    private static KeyMapping cycleModeKey;
    private static KeyMapping ReferencePointKey;

    private static KeyMapping selectAxisXKey;
    private static KeyMapping selectAxisYKey;
    private static KeyMapping selectAxisZKey;

    /**
     * The hold key's state this tick after applying the normally-open setting. It is read by
     * toggleMod and inputManager, and compared with its previous value so a message is sent only
     * on activation.
     */
    private static boolean holdAxisKeyActive = false;
    // Maximum number of ticks between two presses to count as a double press
    private static final int DOUBLE_PRESS_THRESHOLD = 8;
    /**
     * Player tick count of the last unpaired reference-point press, or -1 when no press is
     * pending.
     */
    private static long lastReferencePointPressTime = -1;

    /**
     * Guards registerKeys so the mappings and list entries are created only once.
     */
    private static boolean keysRegistered = false;

    public static List<KeyMapping> getKeyMappings() {
        return keyMappings;
    }

    /**
     * Creates eight mappings with defaults R for toggle, Y for cycle axis, N for cycle mode and B
     * for reference point. The hold key and the three select keys are left unbound. Each mapping
     * is added to the list returned by getKeyMappings.
     */
    public static void registerKeys() {
        if (keysRegistered) return;
        keysRegistered = true;

        toggleModKey = new KeyMapping(
                "key.axislock.toggle",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_R,
                KEY_CATEGORY
        );
        keyMappings.add(toggleModKey);

        holdAxisLockKey = new KeyMapping(
                "key.axislock.hold",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                KEY_CATEGORY
        );
        keyMappings.add(holdAxisLockKey);

        cycleAxisKey = new KeyMapping(
                "key.axislock.cycle_axis",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_Y,
                KEY_CATEGORY
        );
        keyMappings.add(cycleAxisKey);

        cycleModeKey = new KeyMapping(
                "key.axislock.cycle_mode",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_N,
                KEY_CATEGORY
        );
        keyMappings.add(cycleModeKey);

        ReferencePointKey = new KeyMapping(
                "key.axislock.set_reference_point",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_B,
                KEY_CATEGORY
        );
        keyMappings.add(ReferencePointKey);

        selectAxisXKey = new KeyMapping(
                "key.axislock.select_x",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                KEY_CATEGORY
        );
        keyMappings.add(selectAxisXKey);

        selectAxisYKey = new KeyMapping(
                "key.axislock.select_y",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                KEY_CATEGORY
        );
        keyMappings.add(selectAxisYKey);

        selectAxisZKey = new KeyMapping(
                "key.axislock.select_z",
                InputConstants.Type.KEYSYM,
                InputConstants.UNKNOWN.getValue(),
                KEY_CATEGORY
        );
        keyMappings.add(selectAxisZKey);
    }


    public static void inputManager(Minecraft client) {
        if (client.player == null || client.level == null) {
            return;
        }

        // Must run before toggleMod, which reads holdAxisKeyActive to decide whether a toggle
        // press is ignored.
        updateHoldAxisKey(client);
        toggleMod(client);
        // While hold is active the enabled flag is set true; when hold is inactive, the flag keeps
        // whatever toggleMod left.
        Axislock.config.general.mod_enabled = Axislock.config.general.mod_enabled || holdAxisKeyActive;

        // Dropping the sequence start while disabled means re-enabling begins a fresh sequence
        // instead of comparing against an old block.
        if (!Axislock.config.general.mod_enabled) {
            BlockCheck.firstBlockInSequence = null;
        }

        updateAxis(client);
        handleReferencePointKey(client);
        cycleMode(client);
    }

    private static void handleReferencePointKey(Minecraft client) {
        // Only one queued click is handled per tick; any further queued clicks remain for later
        // ticks.
        if (!ReferencePointKey.consumeClick()) return;

        // isDoublePress is evaluated first, so it updates the press timestamp on every press, even
        // when no manual point is set and this branch is skipped.
        if (isDoublePress() && Axislock.config.general.manual_reference_point.toBlockPos() != null) {
            Axislock.config.general.manual_reference_point.reset(false);
            BlockCheck.firstBlockInSequence = null;
            sendMessage(client, Component.translatable("axislock.reference_point.reset").getString(), ChatFormatting.YELLOW);
            return;
        }

        // Anything other than a block hit, such as a miss or an entity, makes the press do nothing
        // beyond the timestamp update.
        BlockHitResult hitResult = client.hitResult instanceof BlockHitResult blockHitResult ? blockHitResult : null;

        if (client.level == null || client.player == null || hitResult == null) return;

        // Looking at a non-air block sets the manual point there; looking at air clears it.
        if (!client.level.getBlockState(hitResult.getBlockPos()).isAir()) {
            Axislock.config.general.manual_reference_point.fromBlockPos(hitResult.getBlockPos());
            BlockCheck.firstBlockInSequence = null;
            sendMessage(client, Component.translatable("axislock.reference_point.set", hitResult.getBlockPos().toShortString()).getString(), ChatFormatting.YELLOW);
        } else {
            BlockCheck.firstBlockInSequence = null;
            Axislock.config.general.manual_reference_point.reset(false);
            sendMessage(client, Component.translatable("axislock.reference_point.reset").getString(), ChatFormatting.YELLOW);
        }
    }

    /**
     * Example: a press at tick 100 stores 100 and returns false. A following press at 105 gives 5
     * < 8, so it returns true and clears the stamp to -1. A following press at 110 instead gives
     * 10, so it returns false and stores 110.
     */
    private static boolean isDoublePress() {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return false;
        }

        if (lastReferencePointPressTime == -1) {
            lastReferencePointPressTime = client.player.tickCount;
            return false;
        }

        boolean isDoublePress = (client.player.tickCount - lastReferencePointPressTime) < DOUBLE_PRESS_THRESHOLD;

        if (isDoublePress) {
            lastReferencePointPressTime = -1;
        } else lastReferencePointPressTime = client.player.tickCount;
        return isDoublePress;
    }

    /**
     * All queued cycle clicks are applied before the select keys. Of the select keys, only the
     * first with a click, in X, Y, Z order, is consumed this tick, so a select press overrides
     * cycling within the same tick.
     */
    private static void updateAxis(Minecraft client) {
        Axis PreviousSelectedAxis = Axislock.config.general.current_axis;

        while (cycleAxisKey.consumeClick()) {
            Axislock.config.general.current_axis = Axislock.config.general.current_axis.next();
        }
        if (selectAxisXKey.consumeClick()) {
            Axislock.config.general.current_axis = Axis.X;
        } else if (selectAxisYKey.consumeClick()) {
            Axislock.config.general.current_axis = Axis.Y;
        } else if (selectAxisZKey.consumeClick()) {
            Axislock.config.general.current_axis = Axis.Z;
        }

        // Comparing against the axis held at entry means that selecting the axis already in use
        // sends no message and keeps the sequence.
        if (PreviousSelectedAxis != Axislock.config.general.current_axis) {
            BlockCheck.firstBlockInSequence = null;
            String message = Component.translatable("axislock.select", Axislock.config.general.current_axis.toString()).getString();
            sendMessage(client, message, ChatFormatting.WHITE);
        }
    }

    /**
     * When key_axislock_hold_is_normally_open is true, hold is active while the key is down. When
     * it is false the logic inverts, and hold is active while the key is up.
     */
    private static void updateHoldAxisKey(Minecraft client) {
        boolean previousHoldState = holdAxisKeyActive;

        if (Axislock.config.extra.key_axislock_hold_is_normally_open) {
            holdAxisKeyActive = holdAxisLockKey.isDown();
        } else {
            holdAxisKeyActive = !holdAxisLockKey.isDown();
        }

        String message = holdAxisKeyActive
                ? Component.translatable("axislock.hold.enabled").getString()
                : Component.translatable("axislock.hold.disabled").getString();

        ChatFormatting formatting = holdAxisKeyActive ? ChatFormatting.GREEN : ChatFormatting.RED;

        // A message is sent only on the tick hold turns on. String.formatted fills any format
        // specifier in the translated text with the current axis.
        if (holdAxisKeyActive && !previousHoldState) {
            sendMessage(client, message.formatted(Axislock.config.general.current_axis), formatting);
        }
    }

    /**
     * Uses if rather than while, so at most one toggle happens per tick. While hold is active, the
     * press is still consumed but only a notice is shown.
     */
    private static void toggleMod(Minecraft client) {
        if (toggleModKey.consumeClick()) {
            if (!holdAxisKeyActive) {
                Axislock.config.general.mod_enabled = !Axislock.config.general.mod_enabled;
                String message = Axislock.config.general.mod_enabled
                        ? Component.translatable("axislock.toggle.enabled").getString()
                        : Component.translatable("axislock.toggle.disabled").getString();
                ChatFormatting formatting = Axislock.config.general.mod_enabled ? ChatFormatting.GREEN : ChatFormatting.RED;
                sendMessage(client, message.formatted(Axislock.config.general.current_axis), formatting);
            } else {
                sendMessage(client, Component.translatable("axislock.toggle.ignored").getString(), ChatFormatting.YELLOW);
            }
        }
    }

    private static void cycleMode(Minecraft client) {
        boolean modeChanged = false;

        // Draining all clicks lets several presses in one tick advance the mode several steps,
        // with a single message naming the final mode.
        while (cycleModeKey.consumeClick()) {
            Axislock.config.general.current_mode = Axislock.config.general.current_mode.next();
            modeChanged = true;
        }

        if (!modeChanged) return;

        String modeMessage = switch (Axislock.config.general.current_mode) {
            case PLACEMENT -> Component.translatable("axislock.mode.changed.placement").getString();
            case BREAKING -> Component.translatable("axislock.mode.changed.breaking").getString();
            case BOTH -> Component.translatable("axislock.mode.changed.placement_and_breaking").getString();
        };

        sendMessage(client, modeMessage, ChatFormatting.YELLOW);
    }

    /**
     * Drops the message when no player or level exists, and falls back to white when formatting is
     * null.
     */
    private static void sendMessage(Minecraft client, String message, ChatFormatting formatting) {
        if (client.player == null || client.level == null) {
            return;
        }

        if (formatting == null) {
            formatting = ChatFormatting.WHITE;
        }

        client.player.sendOverlayMessage(Component.literal(message).withStyle(formatting));
    }
}
