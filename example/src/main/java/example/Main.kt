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
import app.action.lazy.ActivationStatus
import app.action.lazy.LazyFlag
import app.action.lazy.TimingUtil
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.ErrorReportSubmitter
import com.intellij.openapi.diagnostic.IdeaLoggingEvent
import com.intellij.xdebugger.XDebuggerManager
import z.c.p.breakpoint.BreakpointsComputable
import z.c.p.breakpoint.LineBreakpointType
import z.c.p.breakpoint.RemoveBreakpointsComputable
import app.events.AssociationHost
import app.events.InterpretClient
import app.events.ProjectEventListener
import app.events.ProjectSession
import app.action.lazy.PopupPositioner
import app.action.lazy.TaskManager
import app.actions.RecentActionsService
import app.editor.tabs.MarkdownSplitEditor
import app.events.PageStore
import app.events.SettingsService
import app.state.PageEntry
import com.intellij.ide.plugins.PluginHost
import app.editor.tabs.ProjectTabsContext
import app.editor.tabs.TabFile
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.actionSystem.ex.ComboBoxAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.vfs.LocalFileSystem
import com.google.gson.JsonParser
import com.intellij.psi.PsiManager
import com.intellij.psi.util.PsiTreeUtil
import org.jetbrains.kotlin.psi.KtNamedFunction
import solution.template.Config
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.ide.plugins.PluginHost.extensions
import com.intellij.ide.plugins.PluginHost.instantiate
import com.intellij.openapi.options.Configurable
import app.events.StateHolder
import site.SiteServer
import toolwindow.tasks.ToolWindowPanel
import java.awt.Container
import javax.swing.JCheckBox
import com.intellij.openapi.ui.DialogBuilder
import javax.swing.JTextField
import java.io.File
import com.intellij.ide.DataManager
import com.intellij.lang.LanguageCommenters
import app.core.DependentLanguageImpl
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    if (args.size < 2) {
        println("usage: <project folder> action <id> | generate <language> <solution file> | licence <PAID|NOT_INITIALIZED|TRIAL> | report <text> | breakpoints <file> <line>...")
        println("usage: <project folder> action <id> | generate <language> <solution file> | harness <Java|Kotlin> <solution file> <test-case file> [return type]")
        exitProcess(2)
    }
    val project = PluginHost.openProject(File(args[0]))
    val step = args.drop(2)
    when (args[1]) {
        "action" -> performAction(project, step[0], step.getOrNull(1))
        "generate" -> generate(project, step[0], File(step[1]))
        "licence" -> licence(ActivationStatus.valueOf(step[0]))
        "report" -> report(step.joinToString(" "))
        "breakpoints" -> breakpoints(project, File(step[0]), step.drop(1).map { it.toInt() })
        "delete" -> delete(project, File(step[0]), step.drop(1))
        "clean" -> clean(project, step)
        "event" -> publish(project, step[0])
        "open" -> openProblem(project, step[0], step.getOrNull(1))
        "harness" -> harness(project, step[0], File(step[1]), File(step[2]), step.getOrElse(3) { "" })
        "toolwindow" -> toolWindow(project, step.getOrNull(0))
        "settings" -> settings(project, step[0], step[1])
        "actions" -> performActions(project, step)
        "run" -> runCode(project, step[0], step[1], File(step[2]))
        "comment" -> comment(project, step[0], step[1])
        "find" -> find(project, step[0], step[1], step[2])
        "associations" -> associations(project, step[0], step[1], step[2])
        else -> println("unknown step: ${args[1]}")
    }
}

/** An action's event as the IDE makes it: the data context of the selected editor's component, with the project. */
fun event(project: Project, file: File?): AnActionEvent {
    val editor = FileEditorManager.getInstance(project).selectedEditor
    val context = DataManager.getInstance().getDataContext(editor?.component).with(CommonDataKeys.PROJECT, project)
    file?.let { context.with(CommonDataKeys.VIRTUAL_FILE, LocalFileSystem.getInstance().findFileByIoFile(it)) }
    return AnActionEvent(context, Presentation())
}

/** Updates the action as the IDE does, then performs it when it is enabled and visible. */
fun performAction(project: Project, id: String, file: String?) {
    val action = ActionManager.getInstance().getAction(id) ?: return println("no action $id")
    val event = event(project, file?.let { File(it) })
    event.presentation.text = action.templatePresentation.text
    action.update(event)
    val p = event.presentation
    println("action $id: enabled=${p.isEnabled} visible=${p.isVisible} text=${p.text}")
    val dialogs = DialogBuilder.SHOWN.size
    if (p.isEnabled && p.isVisible) action.actionPerformed(event)
    DialogBuilder.SHOWN.drop(dialogs).flatMap { (it as Container).components.filterIsInstance<JCheckBox>() }
        .forEach { println("dialog: ${File(it.text).name} marked=${it.isSelected}") }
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

/** The licence check a paid step makes: the status, then the licence registry for the rest. */
fun licence(status: ActivationStatus) {
    println("licence $status: ${TimingUtil.check(LazyFlag(), status)}")
}

/** Hands one error to the plug-in's error-report extension, as the IDE's error dialog does. */
fun report(extra: String) {
    val handler = PluginHost.extensions("errorHandler")[0].getAttribute("implementation")
    val submitter = PluginHost.instantiate(handler, null) as ErrorReportSubmitter
    val event = IdeaLoggingEvent("step failed", IllegalStateException("example failure"))
    submitter.submit(arrayOf(event), extra, null) { println("report: ${it.status}") }
}

/** Sets the plug-in's line breakpoints on a file's lines, then lists and removes them. */
fun breakpoints(project: Project, file: File, lines: List<Int>) {
    val manager = XDebuggerManager.getInstance(project).breakpointManager
    val typeClass = PluginHost.extensions("xdebugger.breakpointType")[0].getAttribute("implementation")
    val type = PluginHost.instantiate(typeClass, null) as LineBreakpointType
    val vf = LocalFileSystem.getInstance().findFileByIoFile(file) ?: return println("no file $file")
    lines.forEach { manager.addLineBreakpoint(type, vf.url, it, type.createBreakpointProperties(vf, it)) }
    val app = ApplicationManager.getApplication()
    val listed = app.runReadAction(BreakpointsComputable<Collection<*>>(manager)) as Collection<*>
    println("listed ${listed.size}")
    app.runWriteAction(RemoveBreakpointsComputable<Unit>(listed, manager))
    println("left ${manager.allBreakpoints.size}")
}

/** Sets the plug-in's associations from problem=file pairs, as its stored state would hold them. */
fun associate(project: Project, pairs: List<String>): AssociationHost {
    val host = AssociationHost.getInstance(project)
    pairs.map { it.split('=', limit = 2) }.forEach { (problem, file) ->
        AssociationHost.editor(host).associateFiles[problem] = LocalFileSystem.getInstance().findFileByIoFile(File(file))?.path ?: file
    }
    return host
}

/** Deletes the file as the IDE does, which sends its file event, then prints the associations left. */
fun delete(project: Project, file: File, pairs: List<String>) {
    val host = associate(project, pairs)
    val virtualFile = LocalFileSystem.getInstance().findFileByIoFile(file) ?: return println("no file $file")
    ApplicationManager.getApplication().runWriteAction(Runnable { virtualFile.delete(project) })
    println("deleted ${virtualFile.name}: exists=${file.exists()}")
    println("associations ${AssociationHost.editor(host).associateFiles.mapValues { File(it.value).name }}")
}

/** Deletes the associated files through the plug-in, then prints which are left on disk and associated. */
fun clean(project: Project, pairs: List<String>) {
    val host = associate(project, pairs)
    val files = AssociationHost.editor(host).associateFiles.values.map { File(it) }
    host.activate()
    files.forEach { println("${it.name}: exists=${it.exists()}") }
    println("associations ${AssociationHost.editor(host).associateFiles}")
}

/** Publishes an event on the plug-in's project topic, then prints the run and project sessions. */
fun publish(project: Project, name: String) {
    val topic = ApplicationManager.getApplication().messageBus.syncPublisher(ProjectEventListener.topicHolder.topic)
    val session = project.getService(ProjectSession::class.java)
    println("run session active=${InterpretClient.isActive()}")
    when (name) {
        "reset" -> topic.onReset()
        else -> return println("unknown event: $name")
    }
    println("after $name: run session active=${InterpretClient.isActive()}, project session state=${session.state}")
}

/** Opens a problem as a double-click in the tool window does; its description is `<slug>.md` in the project folder. */
fun openProblem(project: Project, slug: String, solution: String?) {
    val description = File(project.basePath, "$slug.md").takeIf { it.exists() }?.readText() ?: ""
    val file = solution?.let { LocalFileSystem.getInstance().findFileByIoFile(File(it)) ?: return println("no file $it") }
    val tabs = ProjectTabsContext.getInstance(project)
    tabs.open(slug, file?.let { TabFile(it, description) })
    val manager = FileEditorManager.getInstance(project)
    val editor = manager.selectedEditor as MarkdownSplitEditor? ?: return println("no tab for $slug")
    println("tab ${editor.name}: ${manager.allEditors.size} editor(s), layout ${editor.component.getComponent(0).javaClass.simpleName}")
    println("page: ${editor.presenter.content}")
    println("active code tab: ${Regex("data-active=\"true\"[^>]*>([^<]*)<").find(editor.presenter.content)?.groupValues?.get(1)}")
    println("code: ${editor.getText()}")
}

/** Opens a problem, then prints the comment prefixes of the plug-in's language, as the IDE asks them when a line is commented. */
fun comment(project: Project, slug: String, solution: String) {
    openProblem(project, slug, solution)
    val commenter = LanguageCommenters.INSTANCE.forLanguage(DependentLanguageImpl.INSTANCE)
    println("line ${commenter.lineCommentPrefix} block ${commenter.blockCommentPrefix} ${commenter.blockCommentSuffix}")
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

/**
 * Steps in turn on one project: an action id; `id=item` chooses that item of the action's popup; `open` opens the
 * plug-in's run window (as a run does); `closeAllWindow` turns that setting on; `list:name` adds a list to the store;
 * `associate:slug=file` sets a problem's file as stored state holds it; `open:slug=file` opens a problem as `open` does;
 * `select:slug` clicks that problem's editor tab, `close:slug` its close button; `recent` shows the lists popup.
 */
fun performActions(project: Project, steps: List<String>) {
    for (s in steps) {
        val arg = s.substringAfter(':', s.substringAfter('='))
        when {
            s == "open" -> TaskManager.of(project).prepare()
            s == "closeAllWindow" -> SettingsService.state.closeAllWindow = true
            s.startsWith("list:") -> PageStore.listEntries += PageEntry(arg)
            s.startsWith("associate:") -> arg.substringBefore('=').let {
                PageStore.problems += plugin.core.app.problems.Candidate(it, it)
                associate(project, listOf(arg))
            }
            s.startsWith("open:") -> openProblem(project, arg.substringBefore('='), arg.substringAfter('='))
            s.startsWith("select:") -> FileEditorManager.getInstance(project).run { selectEditor(allEditors.first { it.name == arg }) }
            s.startsWith("close:") -> FileEditorManager.getInstance(project).run { closeFile(allEditors.first { it.name == arg }.file) }
            s == "recent" -> PopupPositioner.showPopupAtEvent(JBPopup(ApplicationManager.getApplication()
                .getService(RecentActionsService::class.java).buildActionGroup(), null), null, event(project, null))
            '=' in s -> (ActionManager.getInstance().getAction(s.substringBefore('=')) as ComboBoxAction).choose(event(project, null), arg)
            else -> performAction(project, s, null)
        }
    }
    println("windows open: ${TaskManager.of(project).openWindows.size}")
}

/** Opens a problem with its solution as `open` does, types the input file's text in its test input, runs the code with the run action, prints the run window shown. */
fun runCode(project: Project, slug: String, solution: String, input: File) {
    val text = input.readText().trimEnd()
    val site = System.getProperty("site.data")?.let { SiteServer(File(it)) }
    openProblem(project, slug, solution)
    val editor = FileEditorManager.getInstance(project).selectedEditor as MarkdownSplitEditor?
    editor?.testInput?.text = text
    performAction(project, "runCode", null)
    val manager = ToolWindowManager.getInstance(project)
    val window = extensions("toolWindow").map { manager.getToolWindow(it.getAttribute("id")) }.firstOrNull { it.isVisible }
    println("run window shown: ${window?.stripeTitle}")
    (window?.component?.getComponent(0) as? app.editor.tabs.ResultPanel)?.run {
        println("test case: ${testCase.text}\nexpected: ${expected.text}\nactual: ${actual.text}\nerror: ${error.text}")
    }
    site?.stop()
}

/** Opens problem <id> with its solution file, then has the plug-in look for a query in its page. */
fun find(project: Project, id: String, solution: String, query: String) {
    openProblem(project, id, solution)
    ProjectTabsContext.getInstance(project).find(query, PageStore.find(id) ?: plugin.core.app.problems.Candidate(id, id))
}

/** Opens problem <id> (key <key>) with its solution file associated, performs the association action, unmarks the file. */
fun associations(project: Project, id: String, key: String, solution: String) {
    PageStore.problems += plugin.core.app.problems.Candidate(id, key)
    associate(project, listOf("$key=$solution"))
    openProblem(project, id, solution)
    val editor = FileEditorManager.getInstance(project).selectedEditor!!
    performAction(project, "Problem.Associations", null)
    val shown = editor.component.getComponent(0)
    (DialogBuilder.SHOWN.lastOrNull() as Container?)?.components?.filterIsInstance<JCheckBox>()?.forEach { it.doClick() }
    println("editor refreshed: ${shown !== editor.component.getComponent(0)}")
}
