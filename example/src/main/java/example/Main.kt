// The host's part: a stand-in application, a project over a folder, plugin.xml loaded, then one step.
package example

import app.codegen.signature.FunctionParamWriter
import app.core.plugin.solution.generator.methodsig.ActionContext
import app.core.plugin.solution.node.ClassContext
import app.model.Argument
import com.briberel.struggle.gen.generate.SolutionGenerator
import com.briberel.struggle.gen.lang.oc.OcParameter
import com.briberel.struggle.gen.lang.oc.OcReturn
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.google.gson.JsonParser
import com.intellij.psi.PsiManager
import com.intellij.psi.util.PsiTreeUtil
import org.jetbrains.kotlin.psi.KtNamedFunction
import solution.template.Config
import java.io.File
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    if (args.size < 2) {
        println("usage: <project folder> action <id> | generate <language> <solution file> | harness <Java|Kotlin> <solution file> <test-case file> [return type]")
        exitProcess(2)
    }
    val project = PluginHost.openProject(File(args[0]))
    val step = args.drop(2)
    when (args[1]) {
        "action" -> performAction(project, step[0], step.getOrNull(1))
        "generate" -> generate(project, step[0], File(step[1]))
        "harness" -> harness(project, step[0], File(step[1]), File(step[2]), step.getOrElse(3) { "" })
        else -> println("unknown step: ${args[1]}")
    }
}

fun event(project: Project, file: File?): AnActionEvent {
    val context = DataContext().with(CommonDataKeys.PROJECT, project)
    file?.let { context.with(CommonDataKeys.VIRTUAL_FILE, LocalFileSystem.getInstance().findFileByIoFile(it)) }
    return AnActionEvent(context, Presentation())
}

/** Updates the action as the IDE does, then performs it when it is enabled and visible. */
fun performAction(project: Project, id: String, file: String?) {
    val action = ActionManager.getInstance().getAction(id) ?: return println("no action $id")
    val event = event(project, file?.let { File(it) })
    action.update(event)
    val p = event.presentation
    println("action $id: enabled=${p.isEnabled} visible=${p.isVisible} text=${p.text}")
    if (p.isEnabled && p.isVisible) action.actionPerformed(event)
}

fun generate(project: Project, language: String, solution: File) {
    val lang = LeetCodeLang.find(language) ?: return println("unknown language: $language")
    val file = LocalFileSystem.getInstance().findFileByIoFile(solution) ?: return println("no file $solution")
    val function = SolutionGenerator.generate(project, lang, file) ?: return println("no generator for ${lang.displayName}")
    println("function ${function.functionName}")
    generateSequence(0) { it + 1 }.map { function.getParameter(it) as OcParameter? }.takeWhile { it != null }
        .forEach { println("  parameter ${it!!.name} pointer=${it.isPointer}") }
    val ret = function.`return` as OcReturn
    println("  returns ${ret.name} pointer=${ret.isPointer} class=${ret.isClassType} instanceable=${ret.isInstanceable}")
}

/** Declares a test case's arguments (a type name and a JSON value a line) and calls the solution. */
fun harness(project: Project, language: String, solution: File, testCase: File, returnType: String) {
    val file = LocalFileSystem.getInstance().findFileByIoFile(solution)?.let { PsiManager.getInstance(project).findFile(it) }
        ?: return println("no file $solution")
    val arguments = testCase.readLines().filter { it.isNotBlank() }
        .map { it.trim().split(Regex("\\s+"), 2).let { (type, value) -> Argument(type, JsonParser.parseString(value)) } }
    try {
        when (language) {
            "Java" -> {
                val transformer = ActionContext(Config(file))
                println(transformer.render(mutableMapOf(), ClassContext(arguments, returnType), true))
                println("imports ${transformer.collectedNames}")
            }
            "Kotlin" -> {
                val function = PsiTreeUtil.findChildOfType(file, KtNamedFunction::class.java) ?: return println("no function")
                val writer = FunctionParamWriter(function)
                val context = app.codegen.ClassContext(arguments, returnType)
                context.attach(writer)
                println(writer.describeSignature(mutableMapOf(), context, true))
            }
            else -> println("unknown language: $language")
        }
    } catch (e: RuntimeException) {
        println("error: ${e.message}")
    }
}
