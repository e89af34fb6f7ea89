package parser.tree;

import app.core.parser.internal.config.ConfigHolder;

public final class ConfigRegistry {
    /** Null: the rule contexts check the listener's and visitor's type before dispatch. */
    public static ConfigHolder[] getHolders() {
        return null;
    }
}
