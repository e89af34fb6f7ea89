/*
 * Blocks the caller until a number of milliseconds has passed on the wall clock, resuming after
 * interrupts and setting the interrupt flag again at the end.
 */
package app.action.lazy;

public final class Sleeper {
    public static final Sleeper INSTANCE = new Sleeper();

    private Sleeper() { }

    public final void sleepFor(long time) {
        String token = ActionContext.getToken();
        long deadline = System.currentTimeMillis() + time;
        boolean wasInterrupted = false;
        // Remaining time is recomputed from a fixed deadline so that interrupted sleeps add up to
        // the request; e.g. with time 1000 and an interrupt at 300 ms, the next sleep is about
        // 700.
        long timeToSleep = deadline - System.currentTimeMillis();

        while (timeToSleep > 0L) {
            try {
                Thread.sleep(timeToSleep);
                // Without a context token, only one sleep attempt is made.
                if (token == null) {
                    return;
                }
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
            timeToSleep = deadline - System.currentTimeMillis();
            if (token == null) {
                break;
            }
        }

        // Sets again the flag that the catch swallowed, so callers still see the interrupt.
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }

    }
}
