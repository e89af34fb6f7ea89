/*
 * Loads the session through a fresh editor and settles the promise with the SessionHolder on
 * success or null on failure, closing the editor in every case. A LightweightIoException yields
 * null silently, and other Exceptions are reported to the ProblemsService before yielding null.
 * Anything else, including a failure of createEditor or close, rejects the promise.
 */
package app.kinds;

import org.jetbrains.concurrency.AsyncPromise;

public final class SessionFetchTask implements Runnable {

    private static final String logMessage;

    final AsyncPromise promise;
    final SessionHolder session;
    final ProblemsService problemsService;

    static {
        // decode the obfuscated log message
        var raw = "".toCharArray();

        // Each character is XORed with a key picked by its index modulo 7, then interned as the
        // message logged before each load.
        for (int i = 0; i < raw.length; ++i) {
            raw[i] ^= 94 ^ switch (i % 7) {
                case 1 -> 4;
                case 2 -> 55;
                case 0 -> 85;
                case 3 -> 116;
                case 4 -> 53;
                case 5 -> 50;
                default -> 87;
            };
        }
        logMessage = new String(raw).intern();
    }
    public SessionFetchTask(AsyncPromise promise, SessionHolder session, ProblemsService problemsService) {
        this.promise = promise;
        this.session = session;
        this.problemsService = problemsService;
    }

    @Override
    public final void run() {
        var flag = ActionKind.getFlag();
        SessionHolder sessionHolder;
        try {
            // Created outside the inner try, so a failure here rejects the promise and close is
            // never called.
            var assoc = this.session.createEditor();
            try {
                LoggerHolder.INSTANCE.getLogger().info(SessionFetchTask.logMessage);
                assoc.load();
                sessionHolder = this.session;
            } catch (LightweightIoException ignored) {
                sessionHolder = null;
            } catch (Exception e) {
                // without the flag every error is reported, otherwise only the first one
                if (flag == null || ProblemsService.errorReported(problemsService).compareAndSet(false, true)) {
                    ProblemsService.reportError(problemsService, e);
                }
                sessionHolder = null;
            } finally {
                assoc.close();
            }
        } catch (Throwable th) {
            this.promise.setError(th);
            return;
        }
        this.promise.setResult(sessionHolder);
    }
}
