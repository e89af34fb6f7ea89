/*
 * Maps each LayoutKind ordinal to an index from 1 to 4 for the four listed layouts. Any other kind
 * keeps 0, so a 0 lookup means unmapped.
 */
package app.editor.tabs;

public final class LayoutOrderMap {
    public static final int[] layoutOrder;

    static {
        int[] iArr = new int[LayoutKind.values().length];
        iArr[LayoutKind.TopBottomLayout_Problem_Code.ordinal()] = 1;
        iArr[LayoutKind.TopBottomLayout_Code_Problem.ordinal()] = 2;
        iArr[LayoutKind.LeftRightLayout_Code_Problem.ordinal()] = 3;
        iArr[LayoutKind.LeftRightLayout_Problem_Code.ordinal()] = 4;
        layoutOrder = iArr;
    }
}
