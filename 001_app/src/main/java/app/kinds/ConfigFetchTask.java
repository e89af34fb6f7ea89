/*
 * Loads the session config through the editor and settles the promise with it. The CN fetch is
 * used only when ActionKind.getFlag() is non-null and the mode is CN; every other case uses the
 * default fetch. A failure resolves the promise with null and records the first error in the
 * reference.
 */
package app.kinds;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.concurrency.AsyncPromise;

import app.model.SessionConfig;

public final class ConfigFetchTask implements Runnable {

    final AsyncPromise promise;
    final AtomicReference reference;
    final ActionKind mode;
    final AssociationEditor editor;

    public ConfigFetchTask(AsyncPromise promise, AtomicReference reference, ActionKind mode, AssociationEditor editor) {
        this.promise = promise;
        this.reference = reference;
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final void run() {
        var flag = ActionKind.getFlag();
        SessionConfig body;
        try {
            try {
                if (flag != null) {
                    // A null mode makes this switch throw NullPointerException, which the catch
                    // below turns into a null result.
                    body = switch (this.mode) {
                        case CN -> AssociationEditor.fetchCnConfig(this.editor);
                        default -> AssociationEditor.fetchConfig(this.editor);
                    };
                } else {
                    body = AssociationEditor.fetchConfig(this.editor);
                }
            } catch (Throwable th) {
                this.reference.compareAndSet(null, th);
                body = null;
            }
        } catch (Throwable th) {
            this.promise.setError(th);
            return;
        }

        this.promise.setResult(body);
    }
}
