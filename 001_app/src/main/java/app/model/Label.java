/*
 * Holds one immutable string, fixed at construction, possibly null.
 */
package app.model;

public final class Label {

    private final String value;

    public Label(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
