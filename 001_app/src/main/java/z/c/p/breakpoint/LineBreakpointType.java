/*
 * Registers the plug-in's line breakpoint type with the platform under a fixed id and title, and
 * gives each new breakpoint a fresh, stateless properties object.
 */
package z.c.p.breakpoint;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;

/** The plug-in's line breakpoint type. */
public final class LineBreakpointType extends XLineBreakpointType<LineBreakpointProperties> {
    public LineBreakpointType() {
        super("z.c.p.line", "Line breakpoints");
    }

    @Override
    public LineBreakpointProperties createBreakpointProperties(VirtualFile file, int line) {
        return new LineBreakpointProperties();
    }
}
