// Stand-in for the debugger's line breakpoint type (<xdebugger.breakpointType>).
package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class XLineBreakpointType<P extends XBreakpointProperties> {
    private final String id;

    /**
     * The title is dropped here, unlike the IDE, which keeps it as the type's title.
     */
    protected XLineBreakpointType(String id, String title) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public abstract P createBreakpointProperties(VirtualFile file, int line);
}
