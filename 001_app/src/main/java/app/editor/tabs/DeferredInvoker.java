/*
 * Defers a call to ProjectTabsContext.updateTab with the stored owner, name and tab file until run
 * is invoked.
 */
package app.editor.tabs;

final class DeferredInvoker implements Runnable {
    final ProjectTabsContext owner;
    final String name;
    final TabFile callback;
    DeferredInvoker(ProjectTabsContext owner, String name, TabFile tabFile) {
        this.owner = owner;
        this.name = name;
        callback = tabFile;
    }

    @Override
    public final void run() {
        ProjectTabsContext.updateTab(owner, name, callback);
    }
}
