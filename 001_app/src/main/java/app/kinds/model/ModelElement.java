package app.kinds.model;

/** An element a chooser marks: a file associated with a problem. */
public class ModelElement {
    private final String name;

    public ModelElement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
