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
        ToolWindowPanel.reload$default(this.panel, this.request.getFilter().getKeyword(), false, this.forceRefresh, 2, (Object)null);
    }
}
