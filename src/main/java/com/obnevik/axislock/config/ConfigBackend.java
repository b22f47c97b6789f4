/*
 * Lets a platform supply how settings are loaded at start and written on save.
 */
package com.obnevik.axislock.config;

public interface ConfigBackend {
    void start();
    void save();
}
