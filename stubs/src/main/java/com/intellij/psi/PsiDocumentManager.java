// Stand-in for the IDE's PSI document manager: PSI is read from the document text, so a commit has nothing to do.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public class PsiDocumentManager {
    public static PsiDocumentManager getInstance(Project project) {
        return project.getService(PsiDocumentManager.class);
    }

    public void commitDocument(Document document) {
    }
}
