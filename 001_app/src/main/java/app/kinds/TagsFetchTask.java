/*
 * Executes the API's tags call through CallExecutor and resolves the promise with the
 * TagsResponse. A thrown error is kept in the reference when it is the first one there, and the
 * promise resolves with null; only a throw from that recording step rejects the promise.
 */
package app.kinds;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.concurrency.AsyncPromise;

import app.action.lazy.CallExecutor;
import app.submit.result.TagsResponse;

public final class TagsFetchTask implements Runnable {

    final AsyncPromise promise;
    final AtomicReference reference;
    final AssociationEditor editor;

    public TagsFetchTask(AsyncPromise promise, AtomicReference reference, AssociationEditor editor) {
        this.promise = promise;
        this.reference = reference;
        this.editor = editor;
    }

    @Override
    public final void run() {
        TagsResponse tagsResponse;
        try {
            try {
                tagsResponse = CallExecutor.execute(AssociationEditor.getApi(this.editor).fetchTags());
            } catch (Throwable th) {
                this.reference.compareAndSet(null, th);
                tagsResponse = null;
            }
        } catch (Throwable th2) {
            this.promise.setError(th2);
            return;
        }
        this.promise.setResult(tagsResponse);
    }
}
