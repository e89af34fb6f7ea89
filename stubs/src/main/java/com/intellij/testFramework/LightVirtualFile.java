// Stand-in for the IDE's in-memory virtual file.
package com.intellij.testFramework;

public class LightVirtualFile {
}
