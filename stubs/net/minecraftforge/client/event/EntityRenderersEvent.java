// Plain stand-in for Forge's EntityRenderersEvent, written from this mod's calls: the client's mod-bus registration events.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        public RegisterLayerDefinitions(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
            this.layers = layers;
        }

        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            this.layers.put(layerLocation, supplier);
        }
    }

    /**
     * Empty, unlike Forge's event, which registers entity and block entity renderers.
     */
    public static class RegisterRenderers extends EntityRenderersEvent {
    }
}
