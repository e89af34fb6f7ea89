// Stand-in for the IDE's set of token types.
package com.intellij.psi.tree;

import java.util.Set;

public final class TokenSet {
    private final Set<IElementType> types;

    private TokenSet(Set<IElementType> types) {
        this.types = types;
    }

    public static TokenSet create(IElementType... types) {
        // Set.of makes duplicate types throw here, unlike the IDE's TokenSet, which accepts them.
        return new TokenSet(Set.of(types));
    }

    public boolean contains(IElementType type) {
        return types.contains(type);
    }
}
