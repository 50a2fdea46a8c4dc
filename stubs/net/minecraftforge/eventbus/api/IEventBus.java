// Plain stand-in for Forge's IEventBus, written from this mod's calls: listeners by event class, run in the order added.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    void register(Class<?> subscriber);

    <T extends Event> T post(T event);

    static IEventBus create() {
        return new IEventBus() {
            private final List<Object[]> listeners = new ArrayList<>();

            @Override
            public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
                this.listeners.add(new Object[] { eventType, listener });
            }

            @Override
            public void register(Class<?> subscriber) {
                for (Method method : subscriber.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        method.setAccessible(true);
                        this.addListener(method.getParameterTypes()[0].asSubclass(Event.class), event -> {
                            try {
                                method.invoke(null, event);
                            } catch (InvocationTargetException exception) {
                                throw exception.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(exception.getCause());
                            } catch (IllegalAccessException exception) {
                                throw new IllegalStateException(exception);
                            }
                        });
                    }
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> T post(T event) {
                // Returns the event itself and runs listeners in the order added, whereas Forge's
                // post returns whether the event was cancelled and runs listeners by priority.
                for (Object[] listener : List.copyOf(this.listeners)) {
                    if (((Class<?>) listener[0]).isInstance(event)) {
                        ((Consumer<T>) listener[1]).accept(event);
                    }
                }
                return event;
            }
        };
    }
}
