// Stand-in for the IDE's data context: a map from keys to values.
package com.intellij.openapi.actionSystem;

import java.util.HashMap;
import java.util.Map;

public class DataContext {
    private final Map<DataKey<?>, Object> values = new HashMap<>();

    public <T> DataContext with(DataKey<T> key, T value) {
        values.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(DataKey<T> key) {
        return (T) values.get(key);
    }
}
