// Stand-in for the IDE's message bus: publishers deliver to every subscriber at once.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {
    private final Map<Topic<?>, List<Object>> subscribers = new ConcurrentHashMap<>();

    public MessageBusConnection connect() {
        return new MessageBusConnection(this);
    }

    /**
     * The parent is ignored, so disposing it never disconnects here, unlike the IDE, where the
     * connection ends with its parent.
     */
    public MessageBusConnection connect(Object parentDisposable) {
        return connect();
    }

    <L> void subscribe(Topic<L> topic, L handler) {
        subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
    }

    void unsubscribe(Object handler) {
        subscribers.values().forEach(list -> list.remove(handler));
    }

    public <L> L syncPublisher(Topic<L> topic) {
        Class<L> type = topic.getListenerClass();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            for (Object handler : subscribers.getOrDefault(topic, List.of())) {
                try {
                    method.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            return null;
        }));
    }
}
