// Stand-in for CLion's C/C++ file type.
package com.jetbrains.cidr.lang;

import javax.swing.Icon;

public class OCFileType {
    public static final OCFileType INSTANCE = new OCFileType();

    public Icon getIcon() {
        return null;
    }
}
