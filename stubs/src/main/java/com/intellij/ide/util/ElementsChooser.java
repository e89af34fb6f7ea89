// Stand-in for the IDE's list of elements with check marks: one check box an element.
package com.intellij.ide.util;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;

public class ElementsChooser<T> extends JPanel {
    private final List<ElementsMarkListener<T>> listeners = new ArrayList<>();

    public ElementsChooser(List<T> elements, boolean marked) {
        for (T element : elements) {
            // One check box per element, whereas the IDE's chooser is a table.
            JCheckBox box = new JCheckBox(String.valueOf(element), marked);
            box.addItemListener(e -> listeners.forEach(l -> l.elementMarkChanged(element, box.isSelected())));
            add(box);
        }
    }

    public void addElementsMarkListener(ElementsMarkListener<T> listener) {
        listeners.add(listener);
    }

    public interface ElementsMarkListener<T> {
        void elementMarkChanged(T element, boolean isMarked);
    }
}
