// Stand-in for the IDE's PSI tree search.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

public class PsiTreeUtil {
    public static <T extends PsiElement> T findChildOfType(PsiElement element, Class<T> type) {
        if (element == null) return null;
        for (PsiElement child : element.getChildren()) {
            if (type.isInstance(child)) return type.cast(child);
            T found = findChildOfType(child, type);
            if (found != null) return found;
        }
        return null;
    }

    public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> type) {
        for (PsiElement e = element == null ? null : element.getParent(); e != null; e = e.getParent()) {
            if (type.isInstance(e)) return type.cast(e);
        }
        return null;
    }
}
