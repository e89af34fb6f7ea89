/*
 * Implements the problem editor as an IDE file editor. It wraps a plain text editor for the
 * solution file and rebuilds its root component whenever the layout changes, showing the problem
 * and code sides as tabs or as a split. At construction it subscribes through its EventManager to
 * three things: project refreshes, file or settings changes (which reapply the project's layout),
 * and run start and finish events. It also announces its opening on the Lifecycle topic, and
 * dispose() announces closing and drops the subscriptions. The loading, rendering and pageState
 * fields are shared with the save and render steps, which change them through the companion's
 * setters and finishSave().
 */
package app.editor.tabs

import app.comment.style.LanguageDescriptor
import app.core.Candidate
import app.events.AppState
import app.events.ChangeListener
import app.events.EventManager
import app.events.ProjectEventListener
import app.events.SettingsService
import app.events.SyncResult
import app.model.PageRequest
import app.state.EditorState
import app.ui.action.ClearEditorTextA
import app.ui.action.NullFactory
import app.ui.action.OutlineFactory
import app.ui.action.PlainFactory
import app.ui.action.SplitFactory
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDocumentManager
import app.editor.tabs.ranges.MarkdownRenderHost
import app.editor.tabs.ranges.PendingImage
import javax.swing.JTabbedPane
import javax.swing.JTextArea

/** The problem editor: the problem's page beside the code of its solution file, in the layout chosen. */
class MarkdownSplitEditor(val project: Project, val editorFile: VirtualFile, private val tabs: ProjectTabsContext) :
    UserDataHolderBase(), FileEditor, EditorView, Titled, MarkdownRenderHost, MarkdownRenderHost.EditorTab {
    /**
     * The code side is an ordinary text editor for the same file, so getEditor() and the document
     * edits go through it.
     */
    private val text: TextEditor = TextEditorProvider.getInstance().createEditor(project, editorFile)
    private val presenter = Presenter()
    private val holder = EditorHolder(this)
    private val store = CacheScreen()
    private val manager = EventManager(project)
    val view = ViewHandle(this)
    /** The test input a run sends, typed under the code. */
    val testInput = JTextArea()
    /**
     * Null until setPageState is called; getState() and activePresenter() read its index.
     */
    private var pageState: PageState? = null
    /**
     * loading is set on run start and cleared on finish or in finishSave. While it or rendering is
     * set, isReady() is false.
     */
    private var loading = false
    private var rendering = false
    private var disposed = false
    private var title = editorFile.name
    /**
     * Null when no language uses the file's extension; selectNotify then publishes null as the
     * current one.
     */
    private var selected = LanguageDescriptor.of(editorFile)
    private var layout = LayoutType.Tabs

    init {
        manager.on(ProjectEventListener.topicHolder.topic, ProjectViewRefresher(this))
        // On a change, the layout is read again from the project's context and applied, which also
        // rebuilds the view.
        manager.on(ChangeListener.topic.topic, FileChangeHandler(FileChangeOwner { addListener(ProjectTabsContext.layoutOf(project)) }))
        manager.on(ResultListener.topics.topic, object : ResultListener {
            override fun onStarted() { loading = true }
            // Clears the flag before refresh() so the rebuilt view no longer counts as loading.
            override fun onFinished() { loading = false; refresh() }
        })
        // Registry subscribes a listener to this topic. Each editor sends one open here, and
        // dispose() sends the matching close.
        ApplicationManager.getApplication().messageBus.syncPublisher(Lifecycle.topics.topic).onOpen()
    }

    fun isDisposed() = disposed

    /** The page's images that load later. */
    val pendingImages = mutableListOf<PendingImage>()

    override fun registerImage(image: PendingImage) {
        pendingImages.add(image)
    }

    override fun editorTab() = this

    override fun project() = project

    fun getHost() = holder

    /** Saves the shown page and shows the requested one; a failed save keeps what was shown. */
    fun save(session: Candidate, request: PageRequest) =
        ResultHandler(this)(runCatching { SaveAction(this, session, request)() }.isSuccess)

    /** Answers a query over the pages shown, if the current filter lets it pass. */
    fun query(query: String): Any? = PageQueryAction(query, app.core.PageResolver, store)(query)

    /** Brings the document in step with the synced text, without filling the undo stack. */
    fun onDocumentUpdate(result: SyncResult) =
        WriteCommandAction.runWriteCommandAction(project, UndoSuppressingTask(getEditor().document, this, result, editorFile))

    fun persist() = view.persist()

    fun clear() = ApplicationManager.getApplication().runWriteAction(ClearEditorTextA<Unit>(holder))

    /**
     * Reading inside a read action lets this be called from any thread.
     */
    fun getText() = ApplicationManager.getApplication().runReadAction(DocumentTextComputable<String>(this)) as String

    /** The split's order from the settings. */
    fun kind() = LayoutKind.valueOf(layout.name + "Layout_" + if (SettingsService.problemFirst) "Problem_Code" else "Code_Problem")

    override fun refresh() {
        val root = view.component
        // The root is rebuilt from scratch each time, so the old sides are dropped before the new
        // ones go in.
        root.removeAll()
        // Problem comes first when the setting says so; otherwise the pair is reversed. This order
        // decides the tab order.
        val sides = listOf("Problem" to OutlineFactory(), "Code" to PlainFactory()).let { if (SettingsService.problemFirst) it else it.reversed() }
        val part = when {
            disposed -> NullFactory().create(this)
            // Tabs are used when LayoutOrdinalMap maps the layout's ordinal to 1; any other value
            // gives the split.
            LayoutOrdinalMap.ordinalMap[layout.ordinal] == 1 -> JTabbedPane().apply { sides.forEach { addTab(it.first, it.second.create(this@MarkdownSplitEditor)) } }
            else -> SplitFactory().create(this)
        }
        // A null part leaves the root empty.
        part?.let { root.add(it) }
        // Swing must lay out the swapped children again; without this call the old layout stays
        // until something else triggers one.
        root.revalidate()
    }

    override fun addListener(listener: LayoutType) {
        // The layout is stored before refresh() so the rebuild reads the new one.
        layout = listener
        refresh()
    }

    /** The language of the selected editor is the current one. */
    override fun selectNotify() {
        // The editor selected most recently decides the current language.
        AppState.descriptor = selected
    }

    override fun dispose() {
        // This is set first, so any later refresh builds the NullFactory part and isVisible()
        // turns false.
        disposed = true
        ApplicationManager.getApplication().messageBus.syncPublisher(Lifecycle.topics.topic).onClose()
        // Drops the subscriptions made in init.
        manager.dispose()
    }

    override fun getComponent() = view.component
    override fun getName() = title
    override fun getTitle() = title
    override fun setTitle(value: String) { title = value }
    override fun getFile() = editorFile
    override fun getEditor() = text.editor
    override fun getTextEditor() = text
    override fun getPresenter() = presenter
    /**
     * The item is null until a page state exists; the flag is true while no run is loading.
     */
    override fun getState() = ItemNode(!loading, pageState?.index?.let(::Item))
    override fun getManager() = manager
    override fun isVisible() = !disposed
    override fun isReady() = !loading && !rendering
    /**
     * When visibility is asked for, a disposed editor gives null; otherwise each call gives a new
     * EditorState.
     */
    override fun findPanel(visibility: Boolean) = if (visibility && !isVisible()) null else EditorState(this)
    override fun setSelection(selection: LanguageDescriptor) { selected = selection }
    override fun getSelection() = selected
    override fun isSelected(selection: LanguageDescriptor) = selected == selection
    override fun getRenderer() = tabs
    override fun getToolbar() = view

    companion object {
        @JvmStatic
        fun getEditorHolder(editor: MarkdownSplitEditor) = editor.holder

        @JvmStatic
        fun checkFile(editor: MarkdownSplitEditor, file: VirtualFile) = file == editor.editorFile

        @JvmStatic
        fun getPageState(editor: MarkdownSplitEditor) = editor.pageState

        @JvmStatic
        fun getPageStore(editor: MarkdownSplitEditor) = editor.store

        fun setLoading(editor: MarkdownSplitEditor, value: Boolean) { editor.loading = value }

        fun setRendering(editor: MarkdownSplitEditor, value: Boolean) { editor.rendering = value }

        fun setPageState(editor: MarkdownSplitEditor, state: PageState) { editor.pageState = state }

        fun parentOf(editor: MarkdownSplitEditor) = editor

        /**
         * Copies the current page index into the presenter before handing it out, so the presenter
         * agrees with pageState.
         */
        fun activePresenter(editor: MarkdownSplitEditor) = editor.presenter.also { it.index = editor.pageState?.index }

        /**
         * Commits the document so PSI reads see the editor's latest text.
         */
        fun refreshFileContext(editor: MarkdownSplitEditor) =
            PsiDocumentManager.getInstance(editor.project).commitDocument(editor.getEditor().document)

        /**
         * Clears every busy flag together, then announces the save on the Lifecycle topic, so
         * listeners hear of it only once the editor is ready again.
         */
        fun finishSave(editor: MarkdownSplitEditor) {
            editor.loading = false
            editor.rendering = false
            editor.view.isSaving = false
            ApplicationManager.getApplication().messageBus.syncPublisher(Lifecycle.topics.topic).onSave()
        }
    }
}
