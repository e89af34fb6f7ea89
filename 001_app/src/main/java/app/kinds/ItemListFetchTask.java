/*
 * Resolves the promise with the item list from AssociationEditor.fetchItems. If the fetch throws,
 * the error is stored in the reference unless one is already there, and the promise resolves with
 * null rather than failing, so a null result signals an error.
 */
package app.kinds;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.concurrency.AsyncPromise;

public final class ItemListFetchTask implements Runnable {

    final AsyncPromise promise;
    final AtomicReference reference;
    final AssociationEditor editor;

    public ItemListFetchTask(AsyncPromise promise, AtomicReference reference, AssociationEditor editor) {
        this.promise = promise;
        this.reference = reference;
        this.editor = editor;
    }

    @Override
    public final void run() {
        List items;
        try {
            try {
                items = AssociationEditor.fetchItems(this.editor);
            } catch (Throwable th) {
                this.reference.compareAndSet(null, th);
                items = null;
            }
        } catch (Throwable th) {
            this.promise.setError(th);
            return;
        }

        this.promise.setResult(items);
    }
}
