/*
 * Deferred reload of a panel, using the captured request's filter keyword and the stored
 * force-refresh flag.
 */
package toolwindow.tasks;

public final class ReloadTask implements Runnable {
    final ToolWindowPanel panel;
    final Request request;
    final boolean forceRefresh;

    public ReloadTask(ToolWindowPanel panel, Request request, boolean forceRefresh) {
        this.panel = panel;
        this.request = request;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        // The keyword is read when the task runs, not when it is built; the middle argument is
        // always false here.
        this.panel.reload(this.request.getFilter().getKeyword(), false, this.forceRefresh);
    }
}
