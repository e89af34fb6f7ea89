package app.action.lazy;

import java.util.concurrent.atomic.AtomicLong;

public final class IdSequence {

    // Fields

    private final AtomicLong counter = new AtomicLong(0L);

    // Public

    public final StateFlags createSource() {
        return new StateFlags(counter);
    }
}
