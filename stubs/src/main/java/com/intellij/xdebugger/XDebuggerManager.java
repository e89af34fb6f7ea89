// Stand-in for the debugger's per-project manager: reaches the breakpoint manager.
package com.intellij.xdebugger;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;

public class XDebuggerManager {
    private final XBreakpointManager breakpointManager = new XBreakpointManager();

    public static XDebuggerManager getInstance(Project project) {
        return project.getService(XDebuggerManager.class);
    }

    public XBreakpointManager getBreakpointManager() {
        return breakpointManager;
    }
}
