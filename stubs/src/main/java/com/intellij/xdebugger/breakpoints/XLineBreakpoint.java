// Stand-in for the debugger's line breakpoint: one of a type, on a file's line.
package com.intellij.xdebugger.breakpoints;

public interface XLineBreakpoint<P extends XBreakpointProperties> extends XBreakpoint<P> {
    XLineBreakpointType<P> getType();

    String getFileUrl();

    int getLine();
}
