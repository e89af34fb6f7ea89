package app.editor.tabs;

final class DeferredInvoker implements Runnable {
    final ProjectTabsContext owner;
    final String name;
    final TabFile callback;
    DeferredInvoker(ProjectTabsContext projectTabsManager, String title, TabFile tabFile) {
        owner = projectTabsManager;
        name = title;
        callback = tabFile;
    }

    @Override
    public final void run() {
        ProjectTabsContext.updateTab(owner, name, callback);
    }
}
