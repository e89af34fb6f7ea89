/*
 * Maps ActionKind ordinals to switch case numbers: CN gets 1, all others 0.
 */
package app.kinds;

public final class StateSwitchMap {

    public static final int[] ordinalMap = new int[ActionKind.values().length];

    static {
        ordinalMap[ActionKind.CN.ordinal()] = 1;
    }
}
