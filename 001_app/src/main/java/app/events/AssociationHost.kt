package app.events

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFileManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** Project service: which file belongs to which problem; a file deleted in the IDE loses its association. */
class AssociationHost(private val project: Project) {
    /** The associations: problem → path of its file. */
    class Editor {
        val associateFiles: MutableMap<String, String> = ConcurrentHashMap()
    }

    private val editor = Editor()

    init {
        ApplicationManager.getApplication().messageBus.connect(project)
            .subscribe(VirtualFileManager.VFS_CHANGES, AssociateFileCleaner(this))
    }

    /** Deletes the associated files, then refreshes the associations. */
    fun activate() {
        val files = editor.associateFiles.values.mapNotNull { LocalFileSystem.getInstance().findFileByIoFile(File(it)) }
        ApplicationManager.getApplication().runWriteAction(DeleteFilesComputable<Unit>(files))
        ApplicationManager.getApplication().runWriteAction(ProjectRefreshComputable<Unit>(this))
    }

    companion object {
        @JvmStatic
        fun getInstance(project: Project): AssociationHost = project.getService(AssociationHost::class.java)

        @JvmStatic
        fun editor(host: AssociationHost) = host.editor

        @JvmStatic
        fun projectOf(host: AssociationHost) = host.project

        /** After the file at [path] was deleted: cleans up, in a write action. */
        @JvmStatic
        fun cleanUp(host: AssociationHost, path: String?) {
            if (path != null) ApplicationManager.getApplication().runWriteAction(CleanupComputable<Unit>(host))
        }

        /** Drops the associations whose file no longer exists. */
        @JvmStatic
        fun cleanup(host: AssociationHost) {
            host.editor.associateFiles.values.removeIf { !File(it).exists() }
        }

        /** Tells the plug-in's project listeners that the project changed. */
        @JvmStatic
        fun refresh(host: AssociationHost) {
            ApplicationManager.getApplication().messageBus.syncPublisher(ProjectEventListener.topicHolder.topic)
                .onProjectChanged(host.project)
        }
    }
}
