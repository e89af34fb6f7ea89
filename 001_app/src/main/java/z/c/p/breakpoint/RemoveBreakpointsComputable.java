/*
 * Removes the breakpoints of a given collection from an XBreakpointManager when compute runs, then
 * returns Kotlin's Unit so a Kotlin caller can treat it as a void action. The BreakpointFlags mode
 * decides whether the whole collection is removed or the loop stops early.
 */
package z.c.p.breakpoint;

import com.intellij.openapi.util.Computable;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;

import java.util.Collection;

import kotlin.Unit;

public final class RemoveBreakpointsComputable<T> implements Computable {
    final Collection breakpoints;
    final XBreakpointManager manager;

    public RemoveBreakpointsComputable(Collection collection, XBreakpointManager xBreakpointManager) {
        this.breakpoints = collection;
        this.manager = xBreakpointManager;
    }

    public final T compute() {
        // Read once, so the mode cannot change partway through the loop; any value other than 0
        // lets every element be removed.
        int mode = BreakpointFlags.mode();
        for (XBreakpoint xBreakpoint : (Iterable<XBreakpoint>) this.breakpoints) {
            this.manager.removeBreakpoint(xBreakpoint);
            // with mode 0 only the first breakpoint is removed
            if (mode == 0) {
                break;
            }
        }

        return (T) Unit.INSTANCE;
    }
}
