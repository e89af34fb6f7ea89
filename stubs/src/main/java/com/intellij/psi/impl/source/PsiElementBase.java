// Stand-in for the IDE's base of PSI elements: a node of text with a parent and children.
package com.intellij.psi.impl.source;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public class PsiElementBase implements PsiElement {
    private final PsiElement parent;
    private final String text;
    protected final List<PsiElement> children = new ArrayList<>();

    public PsiElementBase(PsiElement parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    public Project getProject() {
        return parent.getProject();
    }

    public PsiElement getParent() {
        return parent;
    }

    public PsiElement[] getChildren() {
        return children.toArray(new PsiElement[0]);
    }

    public String getText() {
        return text;
    }
}
