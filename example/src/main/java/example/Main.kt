// The host's part: a stand-in application, a project over a folder, plugin.xml loaded, then one step.
package example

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
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ide.plugins.PluginHost.extensions
import com.intellij.ide.plugins.PluginHost.instantiate
import com.intellij.openapi.options.Configurable
import app.events.PageStore
import app.events.SettingsService
import app.events.StateHolder
import site.SiteServer
import toolwindow.tasks.ToolWindowPanel
import java.awt.Container
import javax.swing.JCheckBox
import javax.swing.JTextField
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
        "toolwindow" -> toolWindow(project, step.getOrNull(0))
        "settings" -> settings(project, step[0], step[1])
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

/** Opens the tool window as a click on its stripe button does; -Dsite.data=<json> serves the site from that file. */
fun toolWindow(project: Project, keyword: String?) {
    val site = System.getProperty("site.data")?.let { SiteServer(File(it)) }
    val window = ToolWindowManager.getInstance(project).getToolWindow(extensions("toolWindow")[0].getAttribute("id"))
    window.show()
    val panel = window.component.getComponent(0) as ToolWindowPanel
    keyword?.let { panel.search.text = it }
    panel.problems.elements().asSequence().forEach { println("problem $it") }
    println("tags ${PageStore.tags.map { it.name }} lists ${PageStore.lists.map { it.name }} submissions ${PageStore.submissions.size}")
    println("settings tags ${StateHolder.state.tags} lists ${StateHolder.state.lists}")
    site?.stop()
}

/** Opens the settings panel as the settings dialog does, sets one field (a check box takes true/false), applies it. */
fun settings(project: Project, field: String, value: String) {
    val panel = instantiate(extensions("projectConfigurable")[0].getAttribute("instance"), project) as Configurable
    val root = panel.createComponent()
    fun find(c: Container): Any? = c.components.firstOrNull { it.name == field } ?: c.components.filterIsInstance<Container>().firstNotNullOfOrNull(::find)
    when (val input = find(root)) {
        is JTextField -> input.text = value
        is JCheckBox -> input.isSelected = value.toBoolean()
        else -> return println("no field $field")
    }
    println("modified=${panel.isModified}")
    panel.apply()
    println("settings $field=${SettingsService.state.javaClass.getMethod("get" + field.replaceFirstChar(Char::uppercase)).invoke(SettingsService.state)}")
}
