/*
 * Supplies OcCodeGenerator for the C and C++ languages and declares the two file templates it
 * fills in. accept selects the languages, and getCodeGeneratorDelegate builds a new generator on
 * each call.
 */
package com.briberel.struggle.gen.lang.oc

import com.briberel.struggle.gen.generate.CodeGeneratorDelegateFactory
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.ide.fileTemplates.FileTemplateDescriptor
import com.jetbrains.cidr.lang.OCFileType

class OcCodeGeneratorFactory : CodeGeneratorDelegateFactory {

    override fun accept(langOption: LeetCodeLang): Boolean {
        return langOption == LeetCodeLang.C || langOption == LeetCodeLang.CPP
    }

    /**
     * The lang passed here decides which template and which CMake target the generator uses.
     */
    override fun getCodeGeneratorDelegate(lang: LeetCodeLang): OcCodeGenerator {
        return OcCodeGenerator(lang)
    }

    /**
     * Template names must match OcCodeGenerator.templateFileName. Both templates use the OC
     * file icon.
     */
    override val fileTemplateDescriptors: Array<FileTemplateDescriptor>
        get() {
            val cTemplateDescriptor = FileTemplateDescriptor("lc-c.c", OCFileType.INSTANCE.icon)
            val cplusplusTemplateDescriptor = FileTemplateDescriptor("lc-cpp.cpp", OCFileType.INSTANCE.icon)
            return arrayOf(cTemplateDescriptor, cplusplusTemplateDescriptor)
        }

}
