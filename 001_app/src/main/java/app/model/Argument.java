package app.model;

import com.google.gson.JsonElement;

/** One test-case argument: its type name and its JSON value. */
public record Argument(String typeName, JsonElement value) {
    public String getTypeName() {
        return typeName;
    }

    public JsonElement getValue() {
        return value;
    }
}
