/*
 * Runs the owner AssociationHost's cleanup when computed and yields Kotlin's Unit, cast to T, as
 * its result.
 */
package app.events;

import com.intellij.openapi.util.Computable;

import kotlin.Unit;

public final class CleanupComputable<T> implements Computable {
    final AssociationHost owner;

    public CleanupComputable(AssociationHost owner) {
        this.owner = owner;
    }

    public final T compute() {
        AssociationHost.cleanup(this.owner);
        return (T) Unit.INSTANCE;
    }
}
