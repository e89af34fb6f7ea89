// Stand-in for CLion's declarator: one parameter's name and type.
package com.jetbrains.cidr.lang.psi;

import com.jetbrains.cidr.lang.types.OCType;

public class OCDeclarator {
    private final String name;
    private final OCType type;

    OCDeclarator(String declaration) {
        int split = declaration.length();
        while (split > 0 && Character.isJavaIdentifierPart(declaration.charAt(split - 1))) split--;
        // Text after the name, as in "int a[3]", leaves the name empty here, unlike the IDE.
        this.name = declaration.substring(split);
        this.type = new OCType(declaration.substring(0, split));
    }

    public String getName() {
        return name;
    }

    public OCType getType() {
        return type;
    }
}
