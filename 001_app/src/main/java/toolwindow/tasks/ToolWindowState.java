/*
 * Mutable tool window state: a readable enabled flag and a write-only order.
 */
package toolwindow.tasks;

public interface ToolWindowState {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void setOrder(int order);
}
