// Stand-in for the IDE's project helpers.
package com.intellij.openapi.project

import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import java.io.File

fun Project.guessProjectDir(): VirtualFile? = LocalFileSystem.getInstance().findFileByIoFile(File(basePath))
