// Stand-in for Cloth Config's screen builder (not served here; no renderer): a screen for the config class
// that keeps its parent.
package me.shedaniel.autoconfig;

import java.util.function.Supplier;
import net.minecraft.client.gui.screens.Screen;

public class AutoConfig {
    public static Supplier<Screen> getConfigScreen(Class<?> configClass, Screen parent) {
        return () -> new ConfigScreen(configClass, parent);
    }

    public static class ConfigScreen extends Screen {
        public final Class<?> configClass;
        public final Screen parent;

        ConfigScreen(Class<?> configClass, Screen parent) {
            this.configClass = configClass;
            this.parent = parent;
        }
    }
}
