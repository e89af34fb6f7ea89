/*
 * Fetches the breakpoints of LineBreakpointType from the given manager when compute runs,
 * returning them as the caller's type T through an unchecked cast.
 */
package z.c.p.breakpoint;

import com.intellij.openapi.util.Computable;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;

public final class BreakpointsComputable<T> implements Computable {
    final XBreakpointManager manager;

    public BreakpointsComputable(XBreakpointManager xBreakpointManager) {
        this.manager = xBreakpointManager;
    }

    public final T compute() {
        return (T) this.manager.getBreakpoints(LineBreakpointType.class);
    }
}
