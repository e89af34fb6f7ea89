// Stand-in for the IDE's PSI file: its children come from DeclarationReader.
package com.intellij.psi.impl.source;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

public class PsiFileImpl extends PsiElementBase implements PsiFile {
    private final Project project;
    private final VirtualFile file;

    public PsiFileImpl(Project project, VirtualFile file) {
        super(null, FileDocumentManager.getInstance().getDocument(file).getText());
        this.project = project;
        this.file = file;
        // Children are read once, and later document commits never update them, unlike the IDE's
        // PSI.
        children.addAll(DeclarationReader.read(this, file.getExtension(), getText()));
    }

    @Override
    public Project getProject() {
        return project;
    }

    public VirtualFile getVirtualFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }
}
