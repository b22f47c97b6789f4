// Stand-in for Forge's per-event bus (the loader is the host and is not served here): a listener that
// returns true cancels the event.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class EventBus<T> {
    private final List<Predicate<T>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            listener.accept(event);
            return false;
        });
    }

    public void addListener(Predicate<T> listener) {
        listeners.add(listener);
    }

    /**
     * Returns whether a listener cancelled the event; the listeners after it are not called.
     */
    public boolean post(T event) {
        for (Predicate<T> listener : listeners) {
            if (listener.test(event)) return true;
        }
        return false;
    }
}
