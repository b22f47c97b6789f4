/*
 * Holds every user setting as public fields in general, HUD and extra sections, with defaults set
 * in the field initializers. The annotations shape the AutoConfig screen and its slider ranges,
 * while ForgeConfigBackend reads and writes these same public fields by reflection, so each field
 * name is also its key in the saved file. Colors keep four 0–255 channels that convert to and from
 * a packed ARGB int. The manual reference point is turned on and off through a flag that
 * BlockPosition reads and writes on the global Axislock.config.
 */
package com.obnevik.axislock.config;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.enums.Axis;
import com.obnevik.axislock.enums.AxislockMode;

import me.shedaniel.autoconfig.annotation.ConfigEntry;

import net.minecraft.core.BlockPos;

public class AxislockConfig {
    @ConfigEntry.Category("general")
    @ConfigEntry.Gui.TransitiveObject
    public GeneralConfig general = new GeneralConfig();

    @ConfigEntry.Category("hud")
    @ConfigEntry.Gui.TransitiveObject
    public HUDConfig hud = new HUDConfig();

    @ConfigEntry.Category("extra")
    @ConfigEntry.Gui.TransitiveObject
    public ExtraConfig extra = new ExtraConfig();

    public static class HUDConfig {
        public boolean enabled = true;

        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public int size = 50;

        @ConfigEntry.Gui.CollapsibleObject
        public Position position = new Position();

        @ConfigEntry.Gui.CollapsibleObject
        public Color color = new Color().fromHex(0xDCFFFFFF);

        @ConfigEntry.Gui.CollapsibleObject
        public Color background_color = new Color().fromHex(0x00000000);

        public boolean shadow = true;

        public static class Position {
            @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
            public int x = 70;

            @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
            public int y = 1;
        }

        public static class Color {
            @ConfigEntry.BoundedDiscrete(min = 0, max = 255)
            public int red = 0;

            @ConfigEntry.BoundedDiscrete(min = 0, max = 255)
            public int green = 0;

            @ConfigEntry.BoundedDiscrete(min = 0, max = 255)
            public int blue = 0;

            @ConfigEntry.BoundedDiscrete(min = 0, max = 255)
            public int opacity = 255;

            /**
             * Packs the channels as ARGB with opacity in the top byte; the channels are not masked
             * here, so this relies on each one being within 0–255, as the slider bounds give.
             */
            public int toHex() {
                return (opacity << 24) | (red << 16) | (green << 8) | blue;
            }

            /**
             * Unsigned shifts and the 0xFF mask take one byte per channel, so even a negative int
             * gives 0–255 values; returning this lets the call chain onto new Color() in a field
             * initializer.
             */
            public Color fromHex(int hexColor) {
                opacity = (hexColor >>> 24) & 0xFF;
                red = (hexColor >>> 16) & 0xFF;
                green = (hexColor >>> 8) & 0xFF;
                blue = hexColor & 0xFF;
                return this;
            }
        }
    }

    public static class GeneralConfig {
        public boolean mod_enabled = false;

        @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
        public AxislockMode current_mode = AxislockMode.PLACEMENT;

        @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
        public Axis current_axis = Axis.Y;

        public boolean use_manual_reference_point = false;

        @ConfigEntry.Gui.CollapsibleObject
        public BlockPosition manual_reference_point = new BlockPosition();

        public static class BlockPosition {
            public int x = 0;
            public int y = 0;
            public int z = 0;

            /**
             * Gives null whenever the manual point is off, so callers see the point only while the
             * flag is set; the flag is read from Axislock.config, not from the object that holds
             * this position.
             */
            public BlockPos toBlockPos() {
                return Axislock.config.general.use_manual_reference_point ? new BlockPos(x, y, z) : null;
            }

            /**
             * Turns the manual point on even when blockPos is null, and in that case the previous
             * coordinates stay in use.
             */
            public void fromBlockPos(BlockPos blockPos) {
                Axislock.config.general.use_manual_reference_point = true;
                if (blockPos != null) {
                    this.x = blockPos.getX();
                    this.y = blockPos.getY();
                    this.z = blockPos.getZ();
                }
            }

            /**
             * Always turns the manual point off; with keepLocation true the last coordinates stay
             * stored, so toBlockPos returns them again once the flag is set.
             */
            public void reset(boolean keepLocation) {
                if (!keepLocation) {
                    this.x = 0;
                    this.y = 0;
                    this.z = 0;
                }
                Axislock.config.general.use_manual_reference_point = false;
            }
        }
    }

    public static class ExtraConfig {
        public boolean key_axislock_hold_is_normally_open = true;
    }
}
