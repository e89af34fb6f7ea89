package solution.template

import app.core.plugin.solution.node.ClassContext
import com.intellij.psi.PsiElement
import kotlin.reflect.KClass

/** Renders code for one test case from the solution that [config] holds. */
abstract class Transformer(protected val config: Config) {
    abstract val label: String

    abstract fun render(properties: Map<String, Any>, classContext: ClassContext, withBody: Boolean): String

    abstract fun getKind(): String

    /** The solution's declarations of [type]. */
    protected fun <T : PsiElement> findMethods(type: KClass<T>): List<T> = config.file.children.filterIsInstance(type.java)

    protected fun <T : PsiElement> findMethod(type: KClass<T>): T? = findMethods(type).firstOrNull()
}
