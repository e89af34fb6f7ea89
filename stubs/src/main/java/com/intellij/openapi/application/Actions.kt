// Stand-in for the IDE's helper that runs a block on the UI thread (here at once).
package com.intellij.openapi.application

fun <T> invokeAndWaitIfNeeded(runnable: () -> T): T = runnable()
