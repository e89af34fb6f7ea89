// Stand-in for the IDE's application: write actions and invokeLater run at once.
package com.intellij.openapi.application;

import com.intellij.openapi.util.Computable;
import com.intellij.util.messages.MessageBus;
import com.intellij.ide.plugins.PluginHost;

import java.util.HashMap;
import java.util.Map;

public class Application {
    private final MessageBus messageBus = new MessageBus();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public <T> T runWriteAction(Computable<T> action) {
        return action.compute();
    }

    public void runWriteAction(Runnable action) {
        action.run();
    }

    public <T> T runReadAction(Computable<T> action) {
        return action.compute();
    }

    public void invokeLater(Runnable runnable) {
        runnable.run();
    }

    /**
     * The modality state is ignored here; the IDE uses it to decide when the queued runnable may
     * run.
     */
    public void invokeLater(Runnable runnable, ModalityState state) {
        runnable.run();
    }

    public void invokeAndWait(Runnable runnable) {
        runnable.run();
    }

    public MessageBus getMessageBus() {
        return messageBus;
    }

    public synchronized <T> T getService(Class<T> type) {
        return type.cast(services.computeIfAbsent(type, t -> PluginHost.createService(t, null)));
    }
}
