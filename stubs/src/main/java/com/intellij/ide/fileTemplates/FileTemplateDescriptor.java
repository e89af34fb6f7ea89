// Stand-in for the IDE's file template descriptor.
package com.intellij.ide.fileTemplates;

import javax.swing.Icon;

public class FileTemplateDescriptor {
    private final String fileName;
    private final Icon icon;

    public FileTemplateDescriptor(String fileName, Icon icon) {
        this.fileName = fileName;
        this.icon = icon;
    }

    public String getFileName() {
        return fileName;
    }

    public Icon getIcon() {
        return icon;
    }
}
