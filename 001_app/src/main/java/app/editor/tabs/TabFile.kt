package app.editor.tabs

import com.intellij.openapi.vfs.VirtualFile

/** What a problem tab shows: the solution file and the description's markdown. */
class TabFile(val file: VirtualFile, val description: String)
