// Stand-in for the IDE's Java file PSI.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;

public interface PsiJavaFile extends PsiFile {
    class Impl extends PsiFileImpl implements PsiJavaFile {
        public Impl(Project project, VirtualFile file) {
            super(project, file);
        }
    }
}
