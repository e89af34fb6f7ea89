/*
 * Builds a table indexed by LeetCodeLang ordinal that numbers eight constants from 1 (CSharp) to 8
 * (Racket) in listed order; any other constant keeps Java's default and reads 0.
 */
package app.lang.map;

import com.briberel.struggle.lang.provider.LeetCodeLang;

public final class LeetCodeLangMap {
    public static final int[] langOrdinals;

    static {
        // The array is sized from values(), so every constant has a slot and no lookup goes out of
        // bounds.
        int[] ordinals = new int[LeetCodeLang.values().length];
        ordinals[LeetCodeLang.CSharp.ordinal()] = 1;
        ordinals[LeetCodeLang.Ruby.ordinal()] = 2;
        ordinals[LeetCodeLang.Swift.ordinal()] = 3;
        ordinals[LeetCodeLang.Scala.ordinal()] = 4;
        ordinals[LeetCodeLang.Rust.ordinal()] = 5;
        ordinals[LeetCodeLang.TypeScript.ordinal()] = 6;
        ordinals[LeetCodeLang.Bash.ordinal()] = 7;
        ordinals[LeetCodeLang.Racket.ordinal()] = 8;
        langOrdinals = ordinals;
    }
}
