// Stand-in for the IDE's Java parameter list.
package com.intellij.psi;

public class PsiParameterList {
    private final PsiParameter[] parameters;

    public PsiParameterList(PsiParameter[] parameters) {
        this.parameters = parameters;
    }

    public PsiParameter[] getParameters() {
        return parameters;
    }
}
