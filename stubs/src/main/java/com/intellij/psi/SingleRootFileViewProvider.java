// Stand-in for the IDE's view of one file with one language.
package com.intellij.psi;

import com.intellij.testFramework.LightVirtualFile;

public class SingleRootFileViewProvider {
    public SingleRootFileViewProvider(PsiManager manager, LightVirtualFile file, boolean eventSystemEnabled) {
    }
}
