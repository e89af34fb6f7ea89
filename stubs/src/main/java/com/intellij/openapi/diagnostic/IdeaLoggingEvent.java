// Stand-in for the IDE's logged error, as its error dialog hands it to a report submitter.
package com.intellij.openapi.diagnostic;

public record IdeaLoggingEvent(String getMessage, Throwable getThrowable) {
}
