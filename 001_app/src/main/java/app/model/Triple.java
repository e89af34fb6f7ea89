/*
 * Stores three immutable integers set at construction; of these, only the offset is exposed
 * through a getter.
 */
package app.model;

public final class Triple {

    private final int kind;
    private final int offset;
    private final int length;

    public Triple(int kind, int offset, int length) {
        this.kind = kind;
        this.offset = offset;
        this.length = length;
    }

    public final int getOffset() {
        return this.offset;
    }

}
