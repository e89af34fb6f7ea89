// Stand-in for the IDE's text range.
package com.intellij.openapi.util;

public class TextRange {
    private final int start;
    private final int end;

    /**
     * There is no check that start is not above end, unlike the IDE's TextRange, which checks that
     * the range is proper.
     */
    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static TextRange create(int start, int end) {
        return new TextRange(start, end);
    }

    public String substring(String text) {
        return text.substring(start, end);
    }
}
