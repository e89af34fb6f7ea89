// Stand-in for the IDE's file-system change event.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public class VFileEvent {
    private final VirtualFile file;

    public VFileEvent(Object requestor, VirtualFile file) {
        this.file = file;
    }

    public VirtualFile getFile() {
        return file;
    }
}
