// Stand-in for the host IDE's own languages (Java, Python, C/C++) with their commenters and file types.
package com.intellij.lang;

import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class HostLanguage extends Language {
    public static final HostLanguage JAVA = new HostLanguage("JAVA", "Java", "//", "/*", "*/");
    public static final HostLanguage PYTHON = new HostLanguage("Python", "Python", "#", null, null);
    public static final HostLanguage OC = new HostLanguage("ObjectiveC", "C/C++", "//", "/*", "*/");

    final Commenter commenter;
    private final String displayName;
    private final LanguageFileType fileType;

    private HostLanguage(String id, String displayName, String line, String blockStart, String blockEnd) {
        super(id);
        this.displayName = displayName;
        this.commenter = new HostCommenter(this, line, blockStart, blockEnd);
        // The file type gets an empty ImageIcon here, while the IDE's own file types show a real
        // image.
        Icon icon = new ImageIcon();
        this.fileType = new LanguageFileType(this) {
            @Override
            public Icon getIcon() {
                return icon;
            }
        };
    }

    /** Touching this class registers the host's languages. */
    static void load() {
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public LanguageFileType getAssociatedFileType() {
        return fileType;
    }

    private record HostCommenter(String line, String blockStart, String blockEnd,
                                 IElementType lineType, IElementType blockType, IElementType docType)
            implements CodeDocumentationAwareCommenterEx {
        HostCommenter(Language language, String line, String blockStart, String blockEnd) {
            this(line, blockStart, blockEnd, new IElementType("END_OF_LINE_COMMENT", language),
                    blockStart == null ? null : new IElementType("BLOCK_COMMENT", language),
                    blockStart == null ? null : new IElementType("DOC_COMMENT", language));
        }

        public String getLineCommentPrefix() { return line; }
        public String getBlockCommentPrefix() { return blockStart; }
        public String getBlockCommentSuffix() { return blockEnd; }
        public String getCommentedBlockCommentPrefix() { return null; }
        public String getCommentedBlockCommentSuffix() { return null; }
        public IElementType getLineCommentTokenType() { return lineType; }
        public IElementType getBlockCommentTokenType() { return blockType; }
        public IElementType getDocumentationCommentTokenType() { return docType; }
        public String getDocumentationCommentPrefix() { return blockStart == null ? null : "/**"; }
        public String getDocumentationCommentLinePrefix() { return blockStart == null ? null : "*"; }
        public String getDocumentationCommentSuffix() { return blockEnd; }
        public boolean isDocumentationComment(PsiComment comment) { return getDocumentationCommentPrefix() != null && comment.getText().startsWith("/**"); }
        public boolean isDocumentationCommentText(PsiElement element) { return element instanceof PsiComment c && isDocumentationComment(c); }
    }
}
