/*
 * Defaults and clock that newPolicy hands to a new TimingPolicy; intervalMillis is one minute and
 * timeoutMillis fifteen minutes.
 */
package app.action.lazy;

public class TimingConfig {
    int initialDelay = 500;
    double factor = 0.5D;
    double maxFactor = 1.5D;
    int intervalMillis = 60000;
    int timeoutMillis = 900000;
    Clock clock;

    public TimingConfig() {
        this.clock = Clock.SYSTEM;
    }

    public TimingPolicy newPolicy() {
        return new TimingPolicy(this);
    }
}
