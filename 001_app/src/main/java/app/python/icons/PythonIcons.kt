package app.python.icons

import com.intellij.openapi.fileTypes.PlainTextFileType
import app.comment.style.LanguageDescriptor
import javax.swing.Icon

object PythonIcons {
    @Volatile
    private var cachedIcon: Icon? = null

    fun icon(): Icon = cachedIcon ?: synchronized(this) {
        cachedIcon ?: computeIcon().also { cachedIcon = it }
    }

    // Falls back to the plain text icon when Python is not available.
    private fun computeIcon(): Icon {
        return LanguageDescriptor.PYTHON3.language()
            ?.associatedFileType
            ?.icon ?: PlainTextFileType.INSTANCE.icon
    }
}
