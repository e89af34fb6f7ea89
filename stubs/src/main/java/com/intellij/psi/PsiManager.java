// Stand-in for the IDE's PSI manager: builds a file's PSI with the host's minimal declaration reader.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.PsiJavaFileImpl;

public class PsiManager {
    private final Project project;

    private PsiManager(Project project) {
        this.project = project;
    }

    public static PsiManager getInstance(Project project) {
        return new PsiManager(project);
    }

    public Project getProject() {
        return project;
    }

    public PsiFile findFile(VirtualFile file) {
        if (file.isDirectory()) return null;
        return "java".equals(file.getExtension()) ? new PsiJavaFileImpl(project, file) : new PsiFileImpl(project, file);
    }
}
