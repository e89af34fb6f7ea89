// Stand-in for the IDE's Java file implementation.
package com.intellij.psi.impl.source;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiJavaFile;

public class PsiJavaFileImpl extends PsiFileImpl implements PsiJavaFile {
    /**
     * Takes a project and a file, while the IDE's constructor takes a FileViewProvider.
     */
    public PsiJavaFileImpl(Project project, VirtualFile file) {
        super(project, file);
    }
}
