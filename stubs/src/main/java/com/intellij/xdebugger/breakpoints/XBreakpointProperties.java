// Stand-in for the debugger's breakpoint properties.
package com.intellij.xdebugger.breakpoints;

public abstract class XBreakpointProperties<T> {
}
