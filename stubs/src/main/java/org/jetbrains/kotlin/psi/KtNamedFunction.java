// Stand-in for the Kotlin plug-in's named function, read by the host's declaration reader.
package org.jetbrains.kotlin.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiElementBase;

import java.util.List;

public class KtNamedFunction extends PsiElementBase {
    private final String name;
    private final List<KtParameter> valueParameters;

    public KtNamedFunction(PsiElement parent, String text, String name, List<String> parameters) {
        super(parent, text);
        this.name = name;
        // Parameters are built from the given declaration strings rather than read from child
        // elements, as the Kotlin plug-in does.
        this.valueParameters = parameters.stream().map(KtParameter::new).toList();
    }

    public String getName() {
        return name;
    }

    public List<KtParameter> getValueParameters() {
        return valueParameters;
    }
}
