/*
 * Tests the Java and Kotlin harness writers, which declare a test case's arguments and then call
 * the solution method. assertHarness checks only the first three lines: nums with its values,
 * target with 9, then a twoSum call on both. The last test checks which return type names make
 * each writer fill its template map.
 */
package app.harness

import app.codegen.signature.FunctionParamWriter
import app.core.plugin.solution.generator.methodsig.ActionContext
import app.core.plugin.solution.node.ClassContext
import app.methodsig.MethodSignatureBuilder
import app.model.Argument
import com.google.gson.JsonParser
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.PsiMethod
import com.intellij.psi.util.PsiTreeUtil
import org.jetbrains.kotlin.psi.KtNamedFunction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import solution.template.Config
import java.io.File
import app.codegen.ClassContext as KotlinContext

class HarnessTest {
    @TempDir
    lateinit var dir: File

    /**
     * Argument types use the site's names, such as "integer[]", and not Java or Kotlin types.
     */
    private val twoSum = listOf(Argument("integer[]", JsonParser.parseString("[2,7,11,15]")), Argument("integer", JsonParser.parseString("9")))

    private fun psi(name: String, text: String): PsiFile {
        val file = File(dir, name).apply { writeText(text) }
        return PsiManager.getInstance(Project(dir)).findFile(LocalFileSystem.getInstance().findFileByIoFile(file))
    }

    private fun assertHarness(code: String) {
        val lines = code.lines()
        // The patterns only require the names and values in order, so spacing and syntax may
        // differ between languages.
        assertTrue(lines[0].matches(Regex(".*nums.*2.*7.*11.*15.*")), lines[0])
        assertTrue(lines[1].matches(Regex(".*target.*9.*")), lines[1])
        assertTrue(lines[2].matches(Regex(".*twoSum.*nums.*target.*")), lines[2])
    }

    @Test
    fun javaHarnessThroughActionContext() {
        val file = psi("Solution.java", "import static java.util.Arrays.asList;\nclass Solution {\n    public int[] twoSum(int[] nums, int target) {\n        return null;\n    }\n}\n")
        // Rendering also collects imports; the solution's static import of java.util.Arrays must
        // appear as "java.util.Arrays".
        val transformer = ActionContext(Config(file))
        assertHarness(transformer.render(mutableMapOf(), ClassContext(twoSum, "integer[]"), true))
        assertEquals(setOf("java.util.Arrays"), transformer.collectedNames)

        // An argument type the writer cannot map throws a RuntimeException whose message names
        // that type.
        val unknown = ClassContext(listOf(Argument("float", JsonParser.parseString("1.5"))), "")
        assertTrue(assertThrows<RuntimeException> { transformer.render(mutableMapOf(), unknown, true) }.message!!.contains("float"))
    }

    @Test
    fun kotlinHarnessThroughFunctionParamWriter() {
        val file = psi("Solution.kt", "class Solution {\n    fun twoSum(nums: IntArray, target: Int): IntArray = intArrayOf()\n}\n")
        val writer = FunctionParamWriter(PsiTreeUtil.findChildOfType(file, KtNamedFunction::class.java))
        val context = KotlinContext(twoSum, "integer[]")
        // The context is attached to the writer before describeSignature is called.
        context.attach(writer)
        assertHarness(writer.describeSignature(mutableMapOf(), context, true))
    }

    @Test
    fun returnKindsFillTheTemplateMap() {
        // Names in mapped must fill both maps; names in unmapped must leave both empty.
        val mapped = "double[] list<double> boolean[] list<boolean> list<string> string[] list<integer> integer[] character[][] " +
            "list<list<integer>> integer[][] list<list<string>> string[][] list<list<long>> ListNode ListNode[] TreeNode list<TreeNode>"
        val unmapped = "integer string double character Node character[] list<long> list<NestedInteger> unknown"
        for (type in "$mapped $unmapped".split(" ")) {
            val java = mutableMapOf<String, Any>()
            // With no arguments, only the return type can add entries to the map.
            MethodSignatureBuilder(PsiMethod(null, "", "f", "int", listOf())).buildSignature(java, ClassContext(listOf(), type), true)
            val kotlin = mutableMapOf<String, Any?>()
            FunctionParamWriter(KtNamedFunction(null, "", "f", listOf())).describeSignature(kotlin, KotlinContext(listOf(), type), true)
            assertEquals(type in mapped.split(" "), java.isNotEmpty(), "Java $type")
            assertEquals(type in mapped.split(" "), kotlin.isNotEmpty(), "Kotlin $type")
        }
    }
}
