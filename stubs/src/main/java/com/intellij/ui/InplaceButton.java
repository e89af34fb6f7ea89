// Stand-in for the IDE's small in-place button.
package com.intellij.ui;

import javax.swing.JComponent;

public class InplaceButton extends JComponent {
}
