/*
 * Holds one eagerly created instance of a class with no state or behavior.
 */
package app.kinds;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE;

    static {
        INSTANCE = new SingletonHolder();
    }

    private SingletonHolder() {

    }
}
