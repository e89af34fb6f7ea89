package app.action.lazy;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Exponential back-off: each delay is drawn within the randomisation band around the current interval, which then
 * grows by the multiplier up to the maximum interval; past the maximum elapsed time it gives STOP.
 */
public final class TimingPolicy {
    public static final long STOP = -1L;

    private final TimingConfig config;
    private final long start;
    private double interval;

    TimingPolicy(TimingConfig config) {
        this.config = config;
        this.interval = config.initialDelay;
        this.start = config.clock.nanoTime();
    }

    /** The next delay in milliseconds, or STOP. */
    public long nextDelay() {
        if ((config.clock.nanoTime() - start) / 1_000_000L > config.timeoutMillis) {
            return STOP;
        }
        double delta = config.factor * interval;
        long delay = Math.round(interval - delta + ThreadLocalRandom.current().nextDouble() * 2 * delta);
        interval = Math.min(interval * config.maxFactor, config.intervalMillis);
        return delay;
    }
}
