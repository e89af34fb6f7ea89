/*
 * Callbacks for removing, or enabling and disabling, one line breakpoint carrying
 * LineBreakpointProperties.
 */
package z.c.p.breakpoint;

import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

public interface BreakpointHandler {

    void remove(XLineBreakpoint<LineBreakpointProperties> breakpoint);

    void setEnabled(XLineBreakpoint<LineBreakpointProperties> breakpoint, boolean enabled);

}
