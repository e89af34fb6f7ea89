// Stand-in for the IDE's Java class, as far as an import names it.
package com.intellij.psi;

public interface PsiClass {
    String getQualifiedName();
}
