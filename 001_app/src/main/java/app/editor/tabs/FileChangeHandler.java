/*
 * Change listener that, on each change notification, hands the owner's target to the shared
 * LazyActionRunner to execute.
 */
package app.editor.tabs;

import app.events.ChangeListener;
import app.lazy.LazyActionRunner;

public final class FileChangeHandler implements ChangeListener {
    final FileChangeOwner owner;
    FileChangeHandler(FileChangeOwner fileChangeEvent) {
        owner = fileChangeEvent;
    }

    @Override
    public void onChanged() {
        LazyActionRunner.INSTANCE.execute(FileChangeOwner.getTarget(owner));
    }
}
