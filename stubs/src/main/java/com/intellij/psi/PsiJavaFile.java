// Stand-in for the IDE's Java file.
package com.intellij.psi;

import com.intellij.psi.util.PsiTreeUtil;

public interface PsiJavaFile extends PsiFile {
    default PsiImportList getImportList() {
        return PsiTreeUtil.findChildOfType(this, PsiImportList.class);
    }
}
