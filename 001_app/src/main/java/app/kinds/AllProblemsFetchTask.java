/*
 * Fetches the full problem list through the editor's API and settles the promise with the
 * response. A failed fetch does not reject the promise: it resolves with null, and callers learn
 * of the error only through the reference.
 */
package app.kinds;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.concurrency.AsyncPromise;

import app.action.lazy.CallExecutor;
import app.submit.result.AllProblemsResponse;

public final class AllProblemsFetchTask implements Runnable {

    final AsyncPromise promise;
    final AtomicReference reference;
    final AssociationEditor editor;

    public AllProblemsFetchTask(AsyncPromise promise, AtomicReference reference, AssociationEditor editor) {
        this.promise = promise;
        this.reference = reference;
        this.editor = editor;
    }

    @Override
    public final void run() {
        AllProblemsResponse allProblemsResp;
        try {
            try {
                allProblemsResp = CallExecutor.execute(AssociationEditor.getApi(this.editor).fetchAllProblems());
            } catch (Throwable th) {
                // When several tasks share one reference, compareAndSet keeps only the first
                // failure and drops the later ones.
                this.reference.compareAndSet(null, th);
                allProblemsResp = null;
            }
        } catch (Throwable th) {
            this.promise.setError(th);
            return;
        }
        this.promise.setResult(allProblemsResp);
    }
}
