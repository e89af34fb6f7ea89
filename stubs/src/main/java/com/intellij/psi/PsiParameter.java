// Stand-in for the IDE's Java parameter, read from a declaration such as "int[] nums".
package com.intellij.psi;

public class PsiParameter {
    private final String name;
    private final PsiType type;

    public PsiParameter(String declaration) {
        String d = declaration.replaceAll("(@\\w+|\\bfinal)\\s+", "").trim();
        int split = d.lastIndexOf(' ');
        this.name = d.substring(split + 1);
        this.type = new PsiType(d.substring(0, split + 1).trim());
    }

    public String getName() {
        return name;
    }

    public PsiType getType() {
        return type;
    }
}
