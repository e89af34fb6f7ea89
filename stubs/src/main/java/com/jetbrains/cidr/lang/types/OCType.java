// Stand-in for CLion's type of a declaration.
package com.jetbrains.cidr.lang.types;

import java.util.Set;

public class OCType {
    private static final Set<String> BUILTIN = Set.of("void", "bool", "char", "short", "int", "long", "float", "double",
            "unsigned", "signed", "long long", "unsigned int", "size_t");
    private final String name;
    private final boolean pointer;

    public OCType(String text) {
        // Here "int* const" is no pointer and keeps const in its name, unlike the IDE, which reads
        // it as a pointer.
        String t = text.replace("const ", "").trim();
        this.pointer = t.endsWith("*");
        this.name = t.replaceAll("[*&\\s]+$", "").trim();
    }

    public String getName() {
        return name;
    }

    public boolean isPointer() {
        return pointer;
    }

    public boolean isClassType() {
        return !BUILTIN.contains(name);
    }

    public boolean isInstanceable() {
        return !name.equals("void");
    }
}
