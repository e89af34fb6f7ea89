// Stand-in for the IDE's modality state.
package com.intellij.openapi.application;

public class ModalityState {
    private static final ModalityState DEFAULT = new ModalityState();

    public static ModalityState defaultModalityState() {
        return DEFAULT;
    }
}
