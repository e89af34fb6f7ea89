package toolwindow.tasks;

public interface ToolWindowState {
    public abstract boolean isEnabled();

    public abstract void setEnabled(boolean enabled);

    public abstract void setOrder(int order);
}
