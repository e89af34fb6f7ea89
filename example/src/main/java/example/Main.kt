// The host's part: a stand-in application, a project over a folder, plugin.xml loaded, then one step.
package example

import com.briberel.struggle.gen.generate.SolutionGenerator
import com.briberel.struggle.gen.lang.oc.OcParameter
import com.briberel.struggle.gen.lang.oc.OcReturn
import com.briberel.struggle.lang.provider.LeetCodeLang
import app.action.lazy.PopupPositioner
import app.action.lazy.TaskManager
import app.actions.RecentActionsService
import app.editor.tabs.EditorView
import app.editor.tabs.Item
import app.editor.tabs.ItemNode
import app.events.PageStore
import app.events.SettingsService
import app.state.PageEntry
import com.intellij.ide.plugins.PluginHost
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ComboBoxAction
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.vfs.LocalFileSystem
import java.io.File
import java.lang.reflect.Proxy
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
        "actions" -> performActions(project, step)
        else -> println("unknown step: ${args[1]}")
    }
}

fun event(project: Project, file: File?): AnActionEvent {
    val context = DataContext().with(CommonDataKeys.PROJECT, project)
    file?.let { context.with(CommonDataKeys.VIRTUAL_FILE, LocalFileSystem.getInstance().findFileByIoFile(it)) }
    view?.let { context.with(EditorView.dataKey(), it) }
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

/** The active editor view that `actions` put in the event, if any. */
var view: EditorView? = null

/**
 * Steps in turn on one project: an action id; `id=item` chooses that item of the action's popup; `open` opens the
 * plug-in's run window (as a run does); `closeAllWindow` turns that setting on; `list:name` adds a list to the store;
 * `view:n` makes an editor view with item n selected active (`view:-`: its items hidden); `recent` shows the lists popup.
 */
fun performActions(project: Project, steps: List<String>) {
    for (s in steps) {
        val arg = s.substringAfter(':', s.substringAfter('='))
        when {
            s == "open" -> TaskManager.of(project).prepare()
            s == "closeAllWindow" -> SettingsService.state.closeAllWindow = true
            s.startsWith("list:") -> PageStore.listEntries += PageEntry(arg)
            s.startsWith("view:") -> view = ItemNode(arg != "-", arg.toIntOrNull()?.let { Item(it) }).let { state ->
                Proxy.newProxyInstance(EditorView::class.java.classLoader, arrayOf(EditorView::class.java)) { _, m, _ ->
                    state.takeIf { m.name == "getState" }
                } as EditorView
            }
            s == "recent" -> PopupPositioner.showPopupAtEvent(JBPopup(ApplicationManager.getApplication()
                .getService(RecentActionsService::class.java).buildActionGroup(), null), null, event(project, null))
            '=' in s -> (ActionManager.getInstance().getAction(s.substringBefore('=')) as ComboBoxAction).choose(event(project, null), arg)
            else -> performAction(project, s, null)
        }
    }
    println("windows open: ${TaskManager.of(project).openWindows.size}")
}
