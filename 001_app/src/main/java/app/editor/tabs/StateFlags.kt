package app.editor.tabs

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import javax.swing.JComponent

/** A file editor of a project, whose top component is replaced. */
class StateFlags(private val project: Project, private val fileEditor: FileEditor) {
    companion object {
        @JvmStatic
        fun getFileEditor(flags: StateFlags) = flags.fileEditor

        @JvmStatic
        fun getProject(flags: StateFlags) = flags.project
    }
}

object TabKeys {
    /** The top component a problem tab put on its editor. */
    @JvmStatic
    val topComponentKey = Key.create<JComponent>("problem.top")
}
