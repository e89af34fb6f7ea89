/*
 * Runs the favorites call through CallExecutor and resolves the promise with the returned list.
 * Any fetch failure still resolves the promise, with null, and the reference keeps the first error
 * among tasks that share it.
 */
package app.kinds;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.concurrency.AsyncPromise;

import app.action.lazy.CallExecutor;

public final class FavoritesFetchTask implements Runnable {

    final AsyncPromise promise;
    final AtomicReference reference;
    final AssociationEditor editor;

    public FavoritesFetchTask(AsyncPromise promise, AtomicReference reference, AssociationEditor editor) {
        this.promise = promise;
        this.reference = reference;
        this.editor = editor;
    }

    @Override
    public final void run() {
        List body;
        try {
            try {
                body = CallExecutor.execute(AssociationEditor.getApi(this.editor).fetchFavorites());
            } catch (Throwable th) {
                this.reference.compareAndSet(null, th);
                body = null;
            }
        } catch (Throwable th) {
            // Reached only when the inner catch itself throws, for example on a null reference.
            this.promise.setError(th);
            return;
        }

        this.promise.setResult(body);
    }
}
