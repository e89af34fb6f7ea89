/*
 * Listens for file-system events after they are applied and handles only deletions. For each
 * deleted file it finds every associateFiles entry whose value equals the file's path, passes that
 * value to AssociationHost.cleanUp, then removes the key.
 */
package app.events

import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.openapi.vfs.newvfs.events.VFileDeleteEvent
import com.intellij.openapi.vfs.newvfs.events.VFileEvent

/**
 * Removes associations whose target file has been deleted.
 */
class AssociateFileCleaner(private val host: AssociationHost) : BulkFileListener {

    override fun after(events: List<VFileEvent>) {
        SettingsService.current()

        events.forEach { event ->
            if (event !is VFileDeleteEvent) return@forEach
            // filterValues builds a new map, so the removals below don't disturb this key set;
            // with {a="/x", b="/x", c="/y"} and "/x" deleted, keys is {a, b}.
            val keys = AssociationHost.editor(host).associateFiles.filterValues { it == event.file.path }.keys
            keys.forEach {
                // Cleanup runs before remove so the value can still be read from the map.
                AssociationHost.cleanUp(host, AssociationHost.editor(host).associateFiles[it])
                AssociationHost.editor(host).associateFiles.remove(it)
            }
        }
    }
}
