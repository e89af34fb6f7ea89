package app.actions;

/** Flags that would stop the recent-list and pruning passes early; none are ever set. */
public final class Checks {
    public static int[] getFlags() {
        return null;
    }

    public static void setFlags(int[] flags) {
    }
}
