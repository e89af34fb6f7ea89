/*
 * Supplies one shared Gson element that carries no value.
 */
package app.model;

import com.google.gson.JsonElement;

public final class EmptyJsonElement extends JsonElement {

    public static final EmptyJsonElement INSTANCE = new EmptyJsonElement();

    private EmptyJsonElement() {}

    @Override
    public JsonElement deepCopy() {
        // It has no fields, so a copy would differ in nothing.
        return this;
    }

}
