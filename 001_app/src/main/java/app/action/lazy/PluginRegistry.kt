/*
 * Looks up this plug-in's own descriptor in the IDE's plug-in manager by its fixed id, giving null
 * when the manager has no plug-in under that id.
 */
package app.action.lazy

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.PluginId

/** The plug-in's descriptor, as plugin.xml declares it. */
object PluginRegistry {
    const val ID = "com.briberel.struggle"

    fun descriptor(): IdeaPluginDescriptor? = PluginManagerCore.getPlugin(PluginId.getId(ID))
}
