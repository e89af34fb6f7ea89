/*
 * Immutable value holding a line, a column and an offset, each set once in the constructor and
 * read back through a getter.
 */
package app.editor.tabs;

public final class Dimensions {
    private final int line;
    private final int column;
    private final int offset;

    public Dimensions(int line, int column, int offset) {
        this.line = line;
        this.column = column;
        this.offset = offset;
    }

    public final int getLine() {
        return line;
    }

    public final int getColumn() {
        return column;
    }

    public final int getOffset() {
        return offset;
    }
}
