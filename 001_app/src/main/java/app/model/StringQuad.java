/*
 * Bundles four immutable string fields, each assigned once in the constructor in the order name,
 * version, label, extra.
 */
package app.model;

public final class StringQuad {

    private final String name;
    private final String version;
    private final String label;
    private final String extra;

    public StringQuad(String name, String version, String label, String extra) {
        this.name = name;
        this.version = version;
        this.label = label;
        this.extra = extra;
    }

}
