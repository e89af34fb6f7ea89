package app.comment.style;

/* How a language writes its comments. */
public enum CommentStyle {
    JavaStyle,
    HashMaskPrefix,
    TwoSlashesPrefix
}
