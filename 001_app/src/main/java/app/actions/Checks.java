package app.actions;

/** Guard G3: no flags, so the list passes run to the end. */
public final class Checks {
    public static int[] getFlags() {
        return null;
    }

    public static void setFlags(int[] flags) {
    }
}
