/*
 * Holds one optional static backend and forwards start and save to it, falling back to default
 * settings kept only in memory when none was set. It also moves a broken config/axislock.toml
 * under the working directory aside as axislock_Old.toml, a path ForgeConfigBackend builds the
 * same way.
 */
package com.obnevik.axislock.config;

import com.obnevik.axislock.Axislock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigManager {
    private static ConfigBackend backend;

    public static void setBackend(ConfigBackend backend) {
        ConfigManager.backend = backend;
    }

    public static void start() {
        if (backend == null) {
            Axislock.LOGGER.warn("No config backend was set, using default in-memory configuration");
            Axislock.config = new AxislockConfig();
            return;
        }
        backend.start();
    }

    public static void save() {
        // Without a backend there is nothing to write to, so save does nothing.
        if (backend != null) {
            backend.save();
        }
    }

    public static void onClientStopping() {
        save();
    }
    
    public static void backupCorruptedConfig() {
        try {
            Path configPath = Paths.get(System.getProperty("user.dir"),"config").resolve("axislock.toml");
            
            if (Files.exists(configPath)) {
                Path backupPath = configPath.getParent().resolve("axislock_Old.toml");
                
                // Only one backup is kept: an older one is deleted first because Files.move fails
                // when the target already exists.
                if (Files.exists(backupPath)) {
                    Files.delete(backupPath);
                    Axislock.LOGGER.info("Existing backup configuration deleted: {}", backupPath);
                }
                
                Files.move(configPath, backupPath);
                Axislock.LOGGER.info("Corrupted configuration backed up to: {}", backupPath);

            }
        } catch (Exception ex) {
            // Any failure is logged and swallowed, so the caller can still go on to write fresh
            // defaults.
            Axislock.LOGGER.error("Could not backup configuration file", ex);
        }
    }
}
