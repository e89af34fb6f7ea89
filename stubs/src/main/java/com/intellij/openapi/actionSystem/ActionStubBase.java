// Stand-in for the IDE's placeholder of an action not loaded yet.
package com.intellij.openapi.actionSystem;

public interface ActionStubBase {
    String getId();
}
