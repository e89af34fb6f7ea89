/*
 * Provides a single-root view of an in-memory LightVirtualFile whose base language is fixed by the
 * caller, not taken from the file, so its PSI is built for that language.
 */
package z.c.p.lang.viewprovider;

import com.intellij.lang.Language;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.testFramework.LightVirtualFile;

public final class LanguageFileViewProvider extends SingleRootFileViewProvider {
    final PsiManager psiManager;
    final LightVirtualFile virtualFile;
    final Language language;

    /**
     * Package-private, so only classes in this package can create it.
     */
    LanguageFileViewProvider(PsiManager psiManager, LightVirtualFile lightVirtualFile, Language language) {
        // The false argument turns off PSI event firing for this provider.
        super(psiManager, lightVirtualFile, false);
        this.psiManager = psiManager;
        this.virtualFile = lightVirtualFile;
        this.language = language;
    }

    public Language getBaseLanguage() {
        return this.language;
    }
}
