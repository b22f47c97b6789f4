/*
 * Draws a small scaled text label at a configurable place on screen, showing the lock mode and the
 * reference coordinate on the current axis. Each render checks the player and the enabled flags,
 * then uses the manual reference point or else the first block of the current sequence, and draws
 * nothing when neither exists. The text and its background are drawn inside a pushed pose scaled
 * from the configured size, so positions are computed from percentages and then divided back by
 * that scale. Out-of-range size or position values are reset to defaults in the live config,
 * logged and saved.
 */
package com.obnevik.axislock;

import com.obnevik.axislock.config.ConfigManager;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class HUDRenderer {
    private static final float BASE_SCALE = 0.7f;
    private static final float SCALE_DIVISOR = 50.0f;
    /**
     * Pixels of background drawn beyond the text on each side, in scaled units.
     */
    private static final int BACKGROUND_PADDING = 1;
    private static final int DEFAULT_SIZE = 50;
    private static final int DEFAULT_POSITION = 5;

    public static void renderHud(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (!shouldRenderHud()) return;

        BlockPos referencePoint = getReferencePoint();
        if (referencePoint == null) return;

        renderHudContent(graphics, referencePoint);
    }

    private static boolean shouldRenderHud() {
        Minecraft client = Minecraft.getInstance();

        if (client.player == null || client.level == null || !client.player.isAlive()) {
            return false;
        }

        return Axislock.config.general.mod_enabled && Axislock.config.hud.enabled;
    }

    private static BlockPos getReferencePoint() {
        BlockPos manualReferencePoint = Axislock.config.general.manual_reference_point.toBlockPos();
        // A manual point takes precedence over the sequence start, so the label follows the manual
        // point whenever one is set.
        return manualReferencePoint != null ? manualReferencePoint : BlockCheck.firstBlockInSequence;
    }

    private static void renderHudContent(GuiGraphicsExtractor graphics, BlockPos referencePoint) {
        // popMatrix runs in finally, which keeps the pose stack balanced even if building or
        // drawing the text throws, so later HUD drawing is not left scaled.
        graphics.pose().pushMatrix();
        try {
            float scale = calculateScale();
            graphics.pose().scale(scale, scale);

            String displayText = buildDisplayText(referencePoint);
            renderTextWithBackground(graphics, displayText);
        } finally {
            graphics.pose().popMatrix();
        }
    }

    private static float calculateScale() {
        // Valid sizes are 0 to 100 inclusive. Any other value is replaced by 50 in the live config
        // and saved, so the warning is logged once and does not repeat every frame.
        if (Axislock.config.hud.size < 0 || Axislock.config.hud.size > 100) {
            int invalidSize = Axislock.config.hud.size;
            Axislock.config.hud.size = DEFAULT_SIZE;
            Axislock.LOGGER.warn("Invalid HUD size: {}. Using default value: {}",
                    invalidSize, DEFAULT_SIZE
            );

            ConfigManager.save();
        }

        // Size 50 gives 0.7 * 50 / 50 = 0.7, and size 100 gives 1.4.
        return (BASE_SCALE * Axislock.config.hud.size) / SCALE_DIVISOR;
    }

    private static String buildDisplayText(BlockPos referencePoint) {
        String coordinate = getCoordinateText(referencePoint);
        String lockText = getLockModeText();
        // Produces the translated mode label, a space, then text such as Y= 64.
        return lockText + " " + coordinate;
    }

    private static String getCoordinateText(BlockPos referencePoint) {
        return switch (Axislock.config.general.current_axis) {
            case X -> "X= " + referencePoint.getX();
            case Y -> "Y= " + referencePoint.getY();
            case Z -> "Z= " + referencePoint.getZ();
        };
    }

    private static String getLockModeText() {
        return switch (Axislock.config.general.current_mode) {
            case PLACEMENT -> Component.translatable("axislock.place").getString();
            case BREAKING -> Component.translatable("axislock.break").getString();
            case BOTH -> Component.translatable("axislock.both").getString();
        };
    }

    private static void renderTextWithBackground(GuiGraphicsExtractor graphics, String text) {
        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(text);
        final int textHeight = font.lineHeight;

        renderBackground(graphics, textWidth, textHeight);
        renderText(graphics, font, text);
    }

    private static void renderBackground(GuiGraphicsExtractor graphics, int textWidth, int textHeight) {
        // The background uses the same computed positions as the text, so the padded box surrounds
        // it exactly.
        int x = calculatePosition(true);
        int y = calculatePosition(false);

        graphics.fill(
                x - BACKGROUND_PADDING, y - BACKGROUND_PADDING,
                x + textWidth + BACKGROUND_PADDING, y + textHeight + BACKGROUND_PADDING,
                Axislock.config.hud.background_color.toHex());
    }

    private static void renderText(GuiGraphicsExtractor graphics, Font font, String text) {
        int color = Axislock.config.hud.color.toHex();
        int x = calculatePosition(true);
        int y = calculatePosition(false);

        graphics.text(font, text, x, y, color, Axislock.config.hud.shadow);
    }

    /**
     * When getWidth is true, this reads the x percentage against the scaled screen width; when
     * false, the y percentage against the height. Example: width 400, x 5, size 50 gives 400 *
     * 0.05 * 50 / 50 / 0.7 ≈ 28.57, which is cast to 28. After the pose scale of 0.7, this lands
     * about 20 pixels, or 5 percent, from the left.
     */
    private static int calculatePosition(boolean getWidth) {
        Minecraft client = Minecraft.getInstance();

        int position;
        int screenSize;

        if (getWidth) {
            position = Axislock.config.hud.position.x;
            screenSize = client.getWindow().getGuiScaledWidth();
        } else {
            position = Axislock.config.hud.position.y;
            screenSize = client.getWindow().getGuiScaledHeight();
        }

        // Either value being out of range resets both stored coordinates to 5 and saves them. Only
        // the value for the axis being computed is used in this call's result.
        if (position < 0 || position > 100) {
            int invalidPosition = position;
            position = DEFAULT_POSITION;
            Axislock.config.hud.position.x = DEFAULT_POSITION;
            Axislock.config.hud.position.y = DEFAULT_POSITION;

            Axislock.LOGGER.warn("Invalid HUD position: {}. Using default value: {}", invalidPosition, DEFAULT_POSITION);
            ConfigManager.save();
        }

        // Convert the percentage to screen coordinates, undoing the HUD scale applied to the pose
        return (int) (screenSize * (position / 100.0f) * SCALE_DIVISOR / Axislock.config.hud.size * (1 / BASE_SCALE));
    }
}
