package app.kinds.model;

/** Minimal (actions issue): an element a chooser marks. */
public class ModelElement {
}
