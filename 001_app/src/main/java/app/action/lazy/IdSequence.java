/*
 * Creates StateFlags objects, each given this instance's one AtomicLong counter, which starts at
 * zero.
 */
package app.action.lazy;

import java.util.concurrent.atomic.AtomicLong;

public final class IdSequence {

    private final AtomicLong counter = new AtomicLong(0L);

    public final StateFlags createSource() {
        return new StateFlags(counter);
    }
}
