// Stand-in for the IDE's file deletion event.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public class VFileDeleteEvent extends VFileEvent {
    public VFileDeleteEvent(Object requestor, VirtualFile file) {
        super(requestor, file);
    }
}
