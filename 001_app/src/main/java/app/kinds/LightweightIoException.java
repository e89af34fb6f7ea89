/*
 * IOException that records no stack trace, which makes it cheap to create; its message comes from
 * its own field, not from the superclass.
 */
package app.kinds;

import java.io.IOException;

public final class LightweightIoException extends IOException {

    private final String message;

    public LightweightIoException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
