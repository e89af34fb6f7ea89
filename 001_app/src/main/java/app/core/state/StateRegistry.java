package app.core.state;

import app.events.StateHolder;

/** The settings state in force; never null, so the pruning passes leave Checks' flags unset. */
public final class StateRegistry {
    public static Object get() {
        return StateHolder.INSTANCE.getState();
    }
}
