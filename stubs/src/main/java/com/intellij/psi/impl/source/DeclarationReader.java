// Stand-in for the IDE's parsers: a minimal declaration reader (functions, parameters, return types, static imports).
package com.intellij.psi.impl.source;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiImportList;
import com.intellij.psi.PsiImportStaticStatement;
import com.intellij.psi.PsiMethod;
import com.jetbrains.cidr.lang.psi.OCFunctionDeclaration;
import org.jetbrains.kotlin.psi.KtNamedFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeclarationReader {
    /**
     * Declarations inside comments or string literals are matched too, and a parameter list is cut
     * at its first closing parenthesis, unlike the IDE's parsers, which build a full syntax tree.
     */
    private static final Pattern C_FUNCTION =
            Pattern.compile("(?m)^[ \\t]*([A-Za-z_][\\w:<>, \\t*&]*?[*&]?)[ \\t]*\\b([A-Za-z_]\\w*)\\s*\\(([^)]*)\\)\\s*\\{");

    /**
     * Only methods with a body are matched, so abstract and interface methods that end in a
     * semicolon are left out, unlike the IDE's Java PSI, which holds them.
     */
    private static final Pattern JAVA_METHOD = Pattern.compile("(?m)^[ \\t]*(?:(?:public|protected|private|static|final|abstract|synchronized)\\s+)*"
            + "([\\w.<>\\[\\], ?]+?)\\s+(\\w+)\\s*\\(([^)]*)\\)[^;{]*\\{");
    private static final Pattern JAVA_STATIC_IMPORT = Pattern.compile("(?m)^\\s*import\\s+static\\s+([\\w.]+)\\.(?:\\w+|\\*)\\s*;");
    private static final Pattern KT_FUNCTION = Pattern.compile("\\bfun\\s+(?:<[^>]*>\\s*)?(\\w+)\\s*\\(([^)]*)\\)");

    public static List<PsiElement> read(PsiElement file, String extension, String text) {
        List<PsiElement> elements = new ArrayList<>();
        if (extension == null) return elements;
        switch (extension) {
            case "c", "cpp", "cc", "h", "hpp" -> {
                Matcher m = C_FUNCTION.matcher(text);
                while (m.find()) {
                    if (m.group(1).matches("(?s).*\\b(return|else|if|while|for|switch|class|struct)\\b.*")) continue;
                    elements.add(new OCFunctionDeclaration(file, m.group(), m.group(2), m.group(1), splitTopLevel(m.group(3))));
                }
            }
            case "java" -> {
                PsiImportList imports = new PsiImportList(file, text);
                elements.add(imports);
                Matcher i = JAVA_STATIC_IMPORT.matcher(text);
                while (i.find()) imports.children.add(new PsiImportStaticStatement(imports, i.group(), i.group(1)));
                Matcher m = JAVA_METHOD.matcher(text);
                while (m.find()) {
                    if (m.group(1).matches("(?s).*\\b(return|else|new|throw|class|interface|enum)\\b.*")) continue;
                    elements.add(new PsiMethod(file, m.group(), m.group(2), m.group(1), splitTopLevel(m.group(3))));
                }
            }
            case "kt" -> {
                Matcher m = KT_FUNCTION.matcher(text);
                while (m.find()) elements.add(new KtNamedFunction(file, m.group(), m.group(1), splitTopLevel(m.group(2))));
            }
            default -> { }
        }
        return elements;
    }

    /** Splits on commas outside of angle brackets and parentheses. */
    public static List<String> splitTopLevel(String list) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        StringBuilder cur = new StringBuilder();
        for (char c : list.toCharArray()) {
            if (c == '<' || c == '(' || c == '[') depth++;
            if (c == '>' || c == ')' || c == ']') depth--;
            if (c == ',' && depth == 0) {
                parts.add(cur.toString().trim());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        if (!cur.toString().isBlank()) parts.add(cur.toString().trim());
        return parts;
    }
}
