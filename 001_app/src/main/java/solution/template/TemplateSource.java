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

    int getPriority();

    /**
     * Returns the file template descriptors.
     */
    FileTemplateDescriptor[] getTemplates();

    /**
     * Returns `true` if [lang] is supported.
     */
    boolean supports(LeetCodeLang lang);

    TemplateData createData(Config config);
}
