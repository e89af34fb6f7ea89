/*
 * Runnable that defers a call to show a tool window, so the call can be scheduled to run later.
 */
package toolwindow.tasks;

import com.intellij.openapi.wm.ToolWindow;

public final class ShowWindowTask implements Runnable {
    final ToolWindowController controller;
    final ToolWindow toolWindow;

    public ShowWindowTask(ToolWindowController controller, ToolWindow toolWindow) {
        this.controller = controller;
        this.toolWindow = toolWindow;
    }

    @Override
    public void run() {
        // Static helper that takes the captured controller as an explicit first argument.
        ToolWindowController.showToolWindow(this.controller, this.toolWindow);
    }
}
