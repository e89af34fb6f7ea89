package app.kinds;

import javax.swing.Icon;

/**
 * The coding site's kinds: the global site and the CN site, each with its own config.
 */
public enum ActionKind {
    GLOBAL("Global"),
    CN("CN");

    private final String displayName;

    ActionKind(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }

    public Icon icon() {
        return null;
    }

    public static Object getFlag() {
        return Boolean.TRUE;
    }
}
