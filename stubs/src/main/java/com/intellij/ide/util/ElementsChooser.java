// Stand-in for the IDE's list of elements with check marks.
package com.intellij.ide.util;

public class ElementsChooser<T> {
    public interface ElementsMarkListener<T> {
        void elementMarkChanged(T element, boolean isMarked);
    }
}
