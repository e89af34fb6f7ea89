/*
 * Runs the owning ScheduledAction's callback, looking the callback up only when run is called
 * rather than at construction.
 */
package app.action.lazy;

public final class InvokeRunnable implements Runnable {
    final ScheduledAction owner;

    public InvokeRunnable(ScheduledAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScheduledAction.getCallback(this.owner).invoke();
    }
}
