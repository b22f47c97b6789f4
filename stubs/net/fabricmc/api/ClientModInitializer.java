// Stand-in for Fabric's client entry point (the loader is the host and is not served here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
