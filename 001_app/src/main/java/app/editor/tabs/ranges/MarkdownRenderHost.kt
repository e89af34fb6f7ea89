package app.editor.tabs.ranges

import app.events.ImageSources
import com.intellij.openapi.project.Project
import java.io.File
import java.net.URI

/** What MarkdownHtmlRenderer needs from the editor it renders for. */
interface MarkdownRenderHost {
    /** Keeps an image for the host to load later; its placeholder is already in the HTML. */
    fun registerImage(image: PendingImage)

    fun editorTab(): EditorTab

    interface EditorTab {
        fun project(): Project

        /** Relative addresses, and those that are no URI, resolve against the project folder; absolute ones stay. */
        fun imageResolver() = ImageResolver { project, address ->
            val absolute = runCatching { URI(address).isAbsolute }.getOrDefault(false)
            ImageSources.fromUrl(if (absolute) address else File(project.basePath, address).toURI().toString())
        }
    }

    fun interface ImageResolver {
        fun resolve(project: Project, address: String): ImageSources.Source
    }
}

class PendingImage(val tag: String, val info: ImageSources.Source)
