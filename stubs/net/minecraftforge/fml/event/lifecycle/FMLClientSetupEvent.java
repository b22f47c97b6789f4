// Stand-in for Forge's client setup event (the loader is the host and is not served here).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
