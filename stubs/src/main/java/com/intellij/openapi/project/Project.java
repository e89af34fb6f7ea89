// Stand-in for the IDE's project: a folder on disk with its services and message bus.
package com.intellij.openapi.project;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.util.messages.MessageBus;
import com.intellij.ide.plugins.PluginHost;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Project extends UserDataHolderBase {
    private final File baseDir;
    private final MessageBus messageBus = new MessageBus();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private boolean disposed;

    public Project(File baseDir) {
        this.baseDir = baseDir;
    }

    public String getBasePath() {
        return baseDir.getPath();
    }

    public String getName() {
        return baseDir.getName();
    }

    public MessageBus getMessageBus() {
        return messageBus;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * This only sets the flag, whereas disposing the IDE's project also disposes its services and
     * message bus.
     */
    public void dispose() {
        disposed = true;
    }

    public synchronized <T> T getService(Class<T> type) {
        return type.cast(services.computeIfAbsent(type, t -> PluginHost.createService(t, this)));
    }
}
