package app.action.lazy;

import java.util.concurrent.atomic.AtomicLong;

/** A source of ids from its sequence's counter. */
public final class StateFlags {
    private final AtomicLong counter;

    StateFlags(AtomicLong counter) {
        this.counter = counter;
    }

    public long next() {
        return counter.getAndIncrement();
    }
}
