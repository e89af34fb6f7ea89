// Stand-in for CLion's function declaration, read by the host's declaration reader.
package com.jetbrains.cidr.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiElementBase;
import com.jetbrains.cidr.lang.types.OCType;

import java.util.List;

public class OCFunctionDeclaration extends PsiElementBase {
    private final String name;
    private final OCType returnType;
    private final OCParameterList parameterList;

    public OCFunctionDeclaration(PsiElement parent, String text, String name, String returnType, List<String> parameters) {
        super(parent, text);
        this.name = name;
        this.returnType = new OCType(returnType);
        this.parameterList = new OCParameterList(parameters);
    }

    public String getName() {
        return name;
    }

    public OCType getReturnType() {
        return returnType;
    }

    public OCParameterList getParameterList() {
        return parameterList;
    }
}
