// Stand-in for the IDE's data manager: a component's data context asks the data providers from it up to its root.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.Component;

public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public DataContext getDataContext(Component component) {
        return new DataContext() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T getData(DataKey<T> key) {
                Object value = super.getData(key);
                for (Component c = component; value == null && c != null; c = c.getParent()) {
                    if (c instanceof DataProvider provider) value = provider.getData(key.getName());
                }
                return (T) value;
            }
        };
    }
}
