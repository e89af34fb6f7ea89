/*
 * Counts lifecycle events for a Registry: each callback atomically increments the matching counter
 * that Registry exposes for the owner.
 */
package app.action.lazy;

import app.editor.tabs.Lifecycle;

public final class CounterListener implements Lifecycle {
    /**
     * Registry whose counters are bumped, fixed at construction.
     */
    final Registry owner;

    CounterListener(Registry owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen() {
        Registry.openCounter(this.owner).incrementAndGet();
    }

    @Override
    public void onSave() {
        Registry.saveCounter(this.owner).incrementAndGet();
    }

    @Override
    public void onClose() {
        Registry.closeCounter(this.owner).incrementAndGet();
    }

    @Override
    public void onReset() {
        Registry.resetCounter(this.owner).incrementAndGet();
    }
}
