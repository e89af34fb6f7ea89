package solution.template;

import com.briberel.struggle.lang.provider.LeetCodeLang;
import com.intellij.ide.fileTemplates.FileTemplateDescriptor;

/**
 * Source of file templates for particular languages.
 *
 * @property priority the value by which [solution.template.IndexComparator] orders sources.
 */
public interface TemplateSource {
    TemplateSourceCompanion Companion = TemplateSourceCompanion.INSTANCE;

    public abstract int getPriority();

    /**
     * Returns the file template descriptors.
     */
    public abstract FileTemplateDescriptor[] getTemplates();

    /**
     * Returns `true` if [lang] is supported.
     */
    public abstract boolean supports(LeetCodeLang lang);

    public abstract TemplateData createData(Config config);
}
