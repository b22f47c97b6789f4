// Stand-in for Forge's shutdown event (the loader is the host and is not served here).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public class GameShuttingDownEvent {
    public static final EventBus<GameShuttingDownEvent> BUS = new EventBus<>();
}
