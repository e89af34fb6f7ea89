// Stand-in for the IDE's typed data-context key.
package com.intellij.openapi.actionSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataKey<T> {
    private static final Map<String, DataKey<?>> KEYS = new ConcurrentHashMap<>();
    private final String name;

    private DataKey(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public static <T> DataKey<T> create(String name) {
        return (DataKey<T>) KEYS.computeIfAbsent(name, DataKey::new);
    }

    public String getName() {
        return name;
    }
}
