// Stand-in for NeoForge's client setup event (the loader is the host and is not served here).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
