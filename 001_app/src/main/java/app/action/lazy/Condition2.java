/*
 * Two yes/no questions a caller can ask of a condition: whether it is met, and whether it is
 * allowed.
 */
package app.action.lazy;

public interface Condition2 {
    boolean isMet();

    boolean isAllowed();
}
