// Stand-in for the IDE's toolbar button.
package com.intellij.openapi.actionSystem.impl;

import javax.swing.JComponent;

public class ActionButton extends JComponent {
}
