/*
 * Defines a project-level message bus topic whose subscribers are told when a playground editor
 * for a file opens or is disposed. Both callbacks default to no-ops, so an implementer overrides
 * only the ones it needs.
 */
package com.briberel.struggle.listener

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic

interface PlaygroundEditorListener {

    fun playgroundEditorOpened(project: Project, file: VirtualFile) { }

    fun playgroundEditorDisposed(project: Project, file: VirtualFile) { }

    companion object {
        @Topic.ProjectLevel
        val TOPIC: Topic<PlaygroundEditorListener> =
            Topic(PlaygroundEditorListener::class.java, Topic.BroadcastDirection.TO_DIRECT_CHILDREN, true)
    }
}
