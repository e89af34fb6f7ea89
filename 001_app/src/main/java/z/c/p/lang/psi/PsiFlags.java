package z.c.p.lang.psi;

public final class PsiFlags {
    /** Non-null: PsiElementFactory maps every element type to its own class. */
    public static String state() {
        return "";
    }
}
