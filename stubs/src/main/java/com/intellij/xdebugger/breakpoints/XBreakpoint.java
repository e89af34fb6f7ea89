// Stand-in for the debugger's breakpoint.
package com.intellij.xdebugger.breakpoints;

public interface XBreakpoint<P extends XBreakpointProperties> {
    P getProperties();
}
