/*
 * Supplies a nanosecond time reading, with the JVM's System.nanoTime as the default source.
 */
package app.action.lazy;

public interface Clock {
    long nanoTime();

    Clock SYSTEM = System::nanoTime;

}
