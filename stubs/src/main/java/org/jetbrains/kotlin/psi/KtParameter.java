// Stand-in for the Kotlin plug-in's parameter, read from a declaration such as "nums: IntArray".
package org.jetbrains.kotlin.psi;

public class KtParameter {
    private final String name;

    public KtParameter(String declaration) {
        String d = declaration.replaceAll("^(vararg|val|var)\\s+", "");
        this.name = d.substring(0, d.contains(":") ? d.indexOf(':') : d.length()).trim();
    }

    public String getName() {
        return name;
    }
}
