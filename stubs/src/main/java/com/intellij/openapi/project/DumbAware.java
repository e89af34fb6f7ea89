// Stand-in for the IDE's marker of what runs during indexing.
package com.intellij.openapi.project;

public interface DumbAware {
}
