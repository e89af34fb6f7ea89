// Stand-in for the IDE's progress indicator.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
    default void setText(String text) {
    }

    default boolean isCanceled() {
        return false;
    }
}
