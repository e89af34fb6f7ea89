/*
 * When run, looks up the tool window by the class-wide id through the injected manager. It then
 * refreshes that window's stripe title, icon and activate-action presentation from the
 * ToolWindowController companion. Nothing happens unless the discussion config value is nonzero.
 */
package toolwindow.activation;

import com.intellij.ide.actions.ActivateToolWindowAction;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;

import toolwindow.tasks.ToolWindowController;

/**
 * Updates the stripe title and icon of the tool window.
 * @property toolWindowManager global [ToolWindowManager] instance
 */
public final class ToolWindowActivator implements Runnable {
    final ToolWindowManager toolWindowManager;
    private static final String toolWindowId;

    @Override
    public void run() {
        int featureFlag = ConfigUtil.getDiscussionFeaturedDisable();
        ToolWindow toolWindow = this.toolWindowManager.getToolWindow(toolWindowId);
        // Both checks must pass: a zero flag or an unregistered window leaves the window
        // untouched.
        if (featureFlag != 0 && toolWindow != null) {
            toolWindow.setStripeTitle(ToolWindowController.Companion.getStripeTitle());
            toolWindow.setIcon(ToolWindowController.Companion.getIcon());
            // Called after the title and icon are set, so the activate action's presentation uses
            // the new values.
            ActivateToolWindowAction.updateToolWindowActionPresentation(toolWindow);
        }

    }

    public ToolWindowActivator(ToolWindowManager toolWindowManager) {
        this.toolWindowManager = toolWindowManager;
    }

    static {
        toolWindowId = "";
    }
}
