/*
 * Defines a project-level message bus topic whose subscribers get a single no-argument langChanged
 * notification.
 */
package com.briberel.struggle.service

import com.intellij.util.messages.Topic

interface LangListener {

    fun langChanged()

    companion object {
        @Topic.ProjectLevel
        val TOPIC: Topic<LangListener> =
            Topic(LangListener::class.java, Topic.BroadcastDirection.TO_DIRECT_CHILDREN, true)
    }
}
