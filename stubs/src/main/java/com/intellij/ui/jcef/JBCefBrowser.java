// Stand-in for the IDE's embedded browser; the host shows no pages.
package com.intellij.ui.jcef;

public class JBCefBrowser {
    public static class DefaultCefContextMenuHandler {
        public DefaultCefContextMenuHandler(boolean isOpenDevToolsItemEnabled) {
        }
    }

    protected DefaultCefContextMenuHandler createDefaultContextMenuHandler() {
        return new DefaultCefContextMenuHandler(false);
    }
}
