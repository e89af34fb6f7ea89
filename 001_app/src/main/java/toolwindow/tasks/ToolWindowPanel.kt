package toolwindow.tasks

import app.events.PageStore
import app.kinds.ProblemsService
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.ui.DocumentAdapter
import plugin.core.app.problems.Candidate
import java.awt.BorderLayout
import javax.swing.DefaultListModel
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextField
import javax.swing.event.DocumentEvent

/** The tool window's content: the site's problems under a search field; typing a keyword filters them. */
class ToolWindowPanel(private val project: Project) : JPanel(BorderLayout()) {
    val search = JTextField()
    val problems = DefaultListModel<Candidate>()
    private val list = JList(problems)

    init {
        add(search, BorderLayout.NORTH)
        add(JScrollPane(list))
        search.document.addDocumentListener(object : DocumentAdapter() {
            override fun textChanged(e: DocumentEvent) = ApplicationManager.getApplication()
                .invokeLater(ReloadTask(this@ToolWindowPanel, Request(Request.Filter(search.text)), false))
        })
    }

    /** Shows the problems matching [keyword], loading them from the site first when [forceRefresh] is set. */
    fun reload(keyword: String, selectFirst: Boolean = false, forceRefresh: Boolean) {
        if (forceRefresh) project.getService(ProblemsService::class.java).load()
        val matcher = Matcher.Companion.of(keyword)
        problems.clear()
        PageStore.problems.filter(matcher::accept).forEach(problems::addElement)
        if (selectFirst && !problems.isEmpty) list.selectedIndex = 0
    }
}
