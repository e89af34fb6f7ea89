package z.c.p.breakpoint;

import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

/** The plug-in's line breakpoints keep no state of their own. */
public final class LineBreakpointProperties extends XBreakpointProperties<LineBreakpointProperties> {
}
