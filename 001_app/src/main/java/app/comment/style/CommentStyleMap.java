/*
 * Builds a table indexed by CommentStyle ordinal that gives JavaStyle 1, HashMaskPrefix 2 and
 * TwoSlashesPrefix 3, and 0 for any other constant.
 */
package app.comment.style;

public final class CommentStyleMap {
    public static final int[] styleOrdinals;

    static {
        int[] ordinals = new int[CommentStyle.values().length];
        ordinals[CommentStyle.JavaStyle.ordinal()] = 1;
        ordinals[CommentStyle.HashMaskPrefix.ordinal()] = 2;
        ordinals[CommentStyle.TwoSlashesPrefix.ordinal()] = 3;
        styleOrdinals = ordinals;
    }
}
