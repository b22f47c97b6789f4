/*
 * Stores the settings as TOML in config/axislock.toml under the working directory, turning
 * AxislockConfig into a nested Config and back by reflection over its public fields. start loads
 * the file into Axislock.config, and if reading fails for any reason the file is backed up,
 * defaults are installed and written out. save always serializes whatever Axislock.config
 * currently holds.
 */
package com.obnevik.axislock.forge;

import com.obnevik.axislock.Axislock;
import com.obnevik.axislock.config.AxislockConfig;
import com.obnevik.axislock.config.ConfigBackend;
import com.obnevik.axislock.config.ConfigManager;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;

public class ForgeConfigBackend implements ConfigBackend {
    private final Path configFile = Path.of(System.getProperty("user.dir"), "config", "axislock.toml");

    @Override
    public void start() {
        try {
            Axislock.config = load();
        } catch (Exception ex) {
            Axislock.LOGGER.warn("Error loading configuration: {}", ex.getMessage());
            // The backup runs before save, so the broken file is moved aside rather than
            // overwritten.
            ConfigManager.backupCorruptedConfig();
            Axislock.config = new AxislockConfig();
            save();
        }
    }

    @Override
    public void save() {
        try {
            // Creates the config folder on first run; REPLACE overwrites the whole file.
            Files.createDirectories(configFile.getParent());
            TomlFormat.instance().createWriter().write(toConfig(Axislock.config), configFile, WritingMode.REPLACE);
        } catch (Exception e) {
            Axislock.LOGGER.error("Error saving AxisLock configuration", e);
        }
    }

    private AxislockConfig load() throws Exception {
        if (!Files.exists(configFile)) {
            AxislockConfig config = new AxislockConfig();
            // Must be assigned before save, because save writes Axislock.config, not this local
            // object.
            Axislock.config = config;
            save();
            return config;
        }
        Config toml = TomlFormat.instance().createParser().parse(configFile, FileNotFoundAction.THROW_ERROR);
        AxislockConfig config = new AxislockConfig();
        // Filling a fresh default object means keys absent from the file keep their defaults.
        fromConfig(toml, config);
        return config;
    }

    private static Config toConfig(Object obj) throws IllegalAccessException {
        Config config = Config.of(LinkedHashMap::new, TomlFormat.instance());
        // Static fields are skipped; a simple value is stored as is, an enum as its name
        // (current_mode PLACEMENT becomes the string "PLACEMENT"), and any other field becomes a
        // nested table.
        for (Field field : obj.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            Object value = field.get(obj);
            if (isSimple(field.getType())) config.set(field.getName(), value);
            else {
                if (field.getType().isEnum()) config.set(field.getName(), ((Enum<?>) value).name());
                else config.set(field.getName(), toConfig(value));
            }
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    private static void fromConfig(Config config, Object obj) throws IllegalAccessException {
        for (Field field : obj.getClass().getFields()) {
            // Keys missing from the file are skipped; a value of the wrong type, an unknown enum
            // name or a non-table where a table is expected throws, and start then resets to
            // defaults.
            if (Modifier.isStatic(field.getModifiers()) || !config.contains(field.getName())) continue;
            Object value = config.get(field.getName());
            if (isSimple(field.getType())) field.set(obj, value);
            else {
                // Nested tables fill the existing object returned by field.get in place, so each
                // nested field needs a non-null initializer.
                if (field.getType().isEnum()) field.set(obj, fromName(field.getType(), value.toString()));
                else fromConfig(config.get(field.getName()), field.get(obj));
            }
        }
    }

    private static Enum<?> fromName(Class<?> type, String name) {
        return Enum.valueOf((Class<? extends Enum>) type, name);
    }

    private static boolean isSimple(Class<?> type) {
        // Primitives, String and the boxed types go into TOML directly; everything else is handled
        // as an enum or a nested object.
        return type.isPrimitive() || type == String.class || type == Boolean.class || type == Integer.class || type == Long.class || type == Float.class || type == Double.class;
    }
}
