/*
 * Caches the first result of NoOpCondition.INSTANCE.isMet in a volatile field using double-checked
 * locking. isAllowed always returns false.
 */
package app.action.lazy;

public final class LazyFlag implements Condition2 {

    // Fields

    private volatile Boolean cachedValue;

    // Public

    @Override
    public boolean isMet() {
        Boolean cachedEverything = cachedValue;
        if (cachedEverything != null) {
            return cachedEverything;
        } else synchronized (this) {
            // Re-reading under the lock keeps waiting threads from recomputing a value already
            // stored.
            Boolean alsoCached = cachedValue;
            return alsoCached != null
                    ? alsoCached
                    : (cachedValue = NoOpCondition.INSTANCE.isMet());
        }
    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
