// Stand-in for Forge's HUD layer registration (the loader is the host and is not served here).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Layers draw in the order first added; adding an id again replaces its layer but keeps its first
 * slot.
 */
public class AddGuiOverlayLayersEvent {
    public static final EventBus<AddGuiOverlayLayersEvent> BUS = new EventBus<>();
    private final LayeredDraw layeredDraw;

    public AddGuiOverlayLayersEvent(LayeredDraw layeredDraw) {
        this.layeredDraw = layeredDraw;
    }

    public LayeredDraw getLayeredDraw() {
        return layeredDraw;
    }

    public interface Layer {
        void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
    }

    public static class LayeredDraw {
        public final Map<Identifier, Layer> layers = new LinkedHashMap<>();

        public void add(Identifier id, Layer layer) {
            layers.put(id, layer);
        }

        public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
            layers.values().forEach(layer -> layer.render(graphics, deltaTracker));
        }
    }
}
