// Stand-in for the IDE's Java method, read by the host's declaration reader.
package com.intellij.psi;

import com.intellij.psi.impl.source.PsiElementBase;

import java.util.List;

public class PsiMethod extends PsiElementBase {
    private final String name;
    private final PsiType returnType;
    private final PsiParameterList parameterList;

    public PsiMethod(PsiElement parent, String text, String name, String returnType, List<String> parameters) {
        super(parent, text);
        this.name = name;
        // The return type is kept as unresolved source text, not as a type the IDE resolves.
        this.returnType = new PsiType(returnType);
        this.parameterList = new PsiParameterList(parameters.stream().map(PsiParameter::new).toArray(PsiParameter[]::new));
    }

    public String getName() {
        return name;
    }

    public PsiType getReturnType() {
        return returnType;
    }

    public PsiParameterList getParameterList() {
        return parameterList;
    }
}
