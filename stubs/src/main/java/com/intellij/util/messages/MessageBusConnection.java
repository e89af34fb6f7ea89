// Stand-in for the IDE's message bus connection.
package com.intellij.util.messages;

import java.util.ArrayList;
import java.util.List;

public class MessageBusConnection {
    private final MessageBus bus;
    private final List<Object> handlers = new ArrayList<>();

    MessageBusConnection(MessageBus bus) {
        this.bus = bus;
    }

    public <L> void subscribe(Topic<L> topic, L handler) {
        handlers.add(handler);
        bus.subscribe(topic, handler);
    }

    public void disconnect() {
        // Here the handler is dropped from every topic on the bus, unlike the IDE, where
        // disconnect ends only this connection's own subscriptions.
        handlers.forEach(bus::unsubscribe);
        handlers.clear();
    }
}
