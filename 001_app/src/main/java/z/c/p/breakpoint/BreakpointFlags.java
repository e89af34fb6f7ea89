package z.c.p.breakpoint;

/** Guard: a non-zero mode removes every breakpoint handed over. */
public final class BreakpointFlags {
    private BreakpointFlags() { }

    public static int mode() {
        return 1;
    }
}
