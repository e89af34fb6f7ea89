// Stand-in for the IDE's UI-thread checks: the Swing event dispatch thread.
package com.intellij.util.ui;

import javax.swing.SwingUtilities;

public final class EDT {
    public static void assertIsEdt() {
        if (!SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("not on the UI thread");
    }
}
