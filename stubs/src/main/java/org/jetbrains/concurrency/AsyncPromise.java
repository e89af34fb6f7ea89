// Stand-in for the IDE's promise: a future that a task completes with a result or an error.
package org.jetbrains.concurrency;

import java.util.concurrent.CompletableFuture;

public class AsyncPromise<T> extends CompletableFuture<T> {
    public void setResult(T result) {
        complete(result);
    }

    public boolean setError(Throwable error) {
        return completeExceptionally(error);
    }
}
