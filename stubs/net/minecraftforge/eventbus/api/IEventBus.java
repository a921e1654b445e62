// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** An object registers its non-static subscribers, a class its static ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls each subscriber that takes this kind of event; true when the event was canceled. */
    boolean post(Event event);
}
