/*
 * Resolves the promise with the map returned by AssociationEditor.fetchMap. A failed fetch leaves
 * the first recorded error in the reference and resolves the promise with null; the promise is
 * rejected only when recording that error itself throws.
 */
package app.kinds;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.concurrency.AsyncPromise;

public final class MapFetchTask implements Runnable {

    final AsyncPromise promise;
    final AtomicReference reference;
    final AssociationEditor editor;

    public MapFetchTask(AsyncPromise promise, AtomicReference reference, AssociationEditor editor) {
        this.promise = promise;
        this.reference = reference;
        this.editor = editor;
    }

    @Override
    public final void run() {
        Map map;
        try {
            try {
                map = AssociationEditor.fetchMap(this.editor);
            } catch (Throwable th) {
                this.reference.compareAndSet(null, th);
                map = null;
            }
        } catch (Throwable th) {
            this.promise.setError(th);
            return;
        }

        this.promise.setResult(map);
    }
}
