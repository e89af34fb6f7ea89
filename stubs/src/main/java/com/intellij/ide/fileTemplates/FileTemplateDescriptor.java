// Stand-in for the IDE's file template descriptor.
package com.intellij.ide.fileTemplates;

import javax.swing.Icon;

public class FileTemplateDescriptor {
    private final Icon icon;

    public FileTemplateDescriptor(String fileName, Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }
}
