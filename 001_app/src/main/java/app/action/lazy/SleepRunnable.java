/*
 * Sleeps the running thread for ten seconds; any throwable, including interruption, is rethrown
 * unchanged through an unchecked cast, so run need not declare it.
 */
package app.action.lazy;

public final class SleepRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            Thread.sleep(10000L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The generic cast is erased, so the original throwable propagates as it is.
        throw (E) thrown;
    }
}
