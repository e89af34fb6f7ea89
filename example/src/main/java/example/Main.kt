// The host's part: a stand-in application, a project over a folder, plugin.xml loaded, then one step.
package example

import com.briberel.struggle.gen.generate.SolutionGenerator
import com.briberel.struggle.gen.lang.oc.OcParameter
import com.briberel.struggle.gen.lang.oc.OcReturn
import com.briberel.struggle.lang.provider.LeetCodeLang
import com.intellij.ide.plugins.PluginHost
import app.editor.tabs.ProjectTabsContext
import app.editor.tabs.TabFile
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import java.io.File
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    if (args.size < 2) {
        println("usage: <project folder> action <id> | generate <language> <solution file>")
        exitProcess(2)
    }
    val project = PluginHost.openProject(File(args[0]))
    val step = args.drop(2)
    when (args[1]) {
        "action" -> performAction(project, step[0], step.getOrNull(1))
        "generate" -> generate(project, step[0], File(step[1]))
        "open" -> openProblem(project, step[0], step.getOrNull(1))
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

/** Opens a problem as a double-click in the tool window does; its description is `<slug>.md` in the project folder. */
fun openProblem(project: Project, slug: String, solution: String?) {
    val description = File(project.basePath, "$slug.md").takeIf { it.exists() }?.readText() ?: ""
    val file = solution?.let { LocalFileSystem.getInstance().findFileByIoFile(File(it)) ?: return println("no file $it") }
    val tabs = ProjectTabsContext.getInstance(project)
    tabs.open(slug, file?.let { TabFile(it, description) })
    val editor = tabs.tab(slug) ?: return println("no tab for $slug")
    val manager = FileEditorManager.getInstance(project)
    println("tab ${editor.name}: ${manager.allEditors.size} editor(s), layout ${editor.component.getComponent(0).javaClass.simpleName}")
    println("page: ${editor.presenter.content}")
    println("code: ${editor.getText()}")
}
