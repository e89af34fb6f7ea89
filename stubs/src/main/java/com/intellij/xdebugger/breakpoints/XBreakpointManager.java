// Stand-in for the debugger's breakpoint manager: the project's breakpoints, in memory.
package com.intellij.xdebugger.breakpoints;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XBreakpointManager {
    private final List<XLineBreakpoint<?>> breakpoints = new CopyOnWriteArrayList<>();

    /**
     * No listener hears of breakpoints added or removed here, unlike the IDE's manager, which
     * publishes those events on the project's message bus.
     */
    public <P extends XBreakpointProperties> XLineBreakpoint<P> addLineBreakpoint(XLineBreakpointType<P> type, String fileUrl, int line, P properties) {
        XLineBreakpoint<P> breakpoint = new Line<>(type, fileUrl, line, properties);
        breakpoints.add(breakpoint);
        return breakpoint;
    }

    @SuppressWarnings("unchecked")
    public <B extends XBreakpoint<?>> Collection<B> getBreakpoints(Class<? extends XLineBreakpointType<?>> type) {
        return (Collection<B>) breakpoints.stream().filter(b -> type.isInstance(b.getType())).toList();
    }

    public XBreakpoint<?>[] getAllBreakpoints() {
        return breakpoints.toArray(new XBreakpoint<?>[0]);
    }

    public void removeBreakpoint(XBreakpoint<?> breakpoint) {
        breakpoints.remove(breakpoint);
    }

    private record Line<P extends XBreakpointProperties>(XLineBreakpointType<P> getType, String getFileUrl, int getLine,
                                                         P getProperties) implements XLineBreakpoint<P> {
    }
}
