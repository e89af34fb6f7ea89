// Stand-in for the IDE's plain-text file type.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PlainTextFileType {
    public static final PlainTextFileType INSTANCE = new PlainTextFileType();
    private final Icon icon = new ImageIcon();

    public Icon getIcon() {
        return icon;
    }
}
