/*
 * JCEF browser whose default context menu handler is always a new DefaultCefContextMenuHandler
 * built with false; only code in this package can construct it.
 */
package app.kinds;

import com.intellij.ui.jcef.JBCefBrowser;

public final class CustomBrowser extends JBCefBrowser {

    CustomBrowser() {}

    protected JBCefBrowser.DefaultCefContextMenuHandler newContextMenuHandler() {
        return new JBCefBrowser.DefaultCefContextMenuHandler(false);
    }

    @Override
    public JBCefBrowser.DefaultCefContextMenuHandler createDefaultContextMenuHandler() {
        return this.newContextMenuHandler();
    }

}
