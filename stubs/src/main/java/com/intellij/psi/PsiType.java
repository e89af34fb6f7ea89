// Stand-in for the IDE's Java type: its source text.
package com.intellij.psi;

public class PsiType {
    private final String text;

    public PsiType(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
