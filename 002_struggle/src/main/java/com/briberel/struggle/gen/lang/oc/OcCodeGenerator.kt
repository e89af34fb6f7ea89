/*
 * Adapts C and C++ solution templates to the generic code generator. The template's function
 * declaration is wrapped as an IncompatibleFunction, which exposes its name, its parameters as
 * OcParameter and its return type as OcReturn. The language given at construction picks both the
 * template file and the CMake target. After generated code is updated, the file is registered with
 * the project's CMakeService.
 */
package com.briberel.struggle.gen.lang.oc

import com.briberel.struggle.gen.generate.CodeGeneratorDelegate
import com.briberel.struggle.gen.generate.IncompatibleFunction
import com.briberel.struggle.gen.generate.TemplateContext
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.psi.OCFunctionDeclaration

class OcCodeGenerator(private val lang: LeetCodeLang) : CodeGeneratorDelegate {

    override fun getLineCommentPrefix(): String {
        return "//"
    }

    override fun getFunction(context: TemplateContext): IncompatibleFunction {
        // Fails with an exception when the template holds no function declaration.
        val function = context.findTemplateElement(OCFunctionDeclaration::class)
            ?: throw RuntimeException("Can't find template solution method")
        // May be null; getParameter then returns null for every index.
        val parameters = function.parameterList?.parameters
        return object : IncompatibleFunction {
            override val functionName: String
                get() = function.name
                    ?: throw RuntimeException("Can't determine c++ method name")

            override fun getParameter(idx: Int): OcParameter? {
                // Returns null for an index at or past the end, e.g. idx 2 on a two-parameter
                // function.
                if (parameters == null || idx >= parameters.size) {
                    return null
                }
                val declarator = parameters[idx]
                return OcParameter(declarator.name, declarator.type.isPointer)
            }

            override val `return`: OcReturn
                get() {
                    // Read anew on every access rather than cached.
                    val returnType = function.returnType
                    return OcReturn(
                        returnType.name, returnType.isPointer,
                        returnType.isClassType, returnType.isInstanceable
                    )
                }
        }
    }

    override val templateFileName: String
        get() = if (isC()) "lc-c.c" else "lc-cpp.cpp"

    override fun postUpdateGenCode(genPsiFile: PsiFile) {
        // These target strings must match the ones CMakeService checks in possibleContainsExec.
        genPsiFile.project.getService(CMakeService::class.java)
            .addExec(if (isC()) "lca-gen-c" else "lca-gen-cpp", genPsiFile)
    }

    /**
     * Any language other than C, CPP included, is treated as C++ here.
     */
    private fun isC(): Boolean {
        return lang == LeetCodeLang.C
    }

}
