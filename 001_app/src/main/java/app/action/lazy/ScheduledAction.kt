/*
 * Wraps a callback so that schedule() queues an InvokeRunnable for it on one scheduler shared by
 * all instances, which runs it once after the given delay.
 */
package app.action.lazy

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** A callback run once, after a delay, on a background thread. */
class ScheduledAction(private val callback: () -> Unit) {
    fun schedule(delayMillis: Long): ScheduledFuture<*> =
        SCHEDULER.schedule(InvokeRunnable(this), delayMillis, TimeUnit.MILLISECONDS)

    companion object {
        // A single daemon thread, so queued runs go one at a time and never hold the JVM open.
        private val SCHEDULER = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

        @JvmStatic
        fun getCallback(action: ScheduledAction) = action.callback
    }
}
