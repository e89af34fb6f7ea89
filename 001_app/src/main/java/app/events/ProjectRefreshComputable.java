/*
 * Refreshes the owner AssociationHost and then cleans it up, in that order, and returns Unit cast
 * to T.
 */
package app.events;

import com.intellij.openapi.util.Computable;

import kotlin.Unit;

public final class ProjectRefreshComputable<T> implements Computable {
    final AssociationHost owner;

    public ProjectRefreshComputable(AssociationHost owner) {
        this.owner = owner;
    }

    public final T compute() {
        AssociationHost.refresh(this.owner);
        AssociationHost.cleanup(this.owner);
        return (T) Unit.INSTANCE;
    }
}
