// Stand-in for the IDE's project view pane.
package com.intellij.ide.projectView.impl;

public abstract class AbstractProjectViewPane {
    public abstract void updateFromRoot(boolean restoreExpandedPaths);
}
