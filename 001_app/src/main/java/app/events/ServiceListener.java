/*
 * Looks up the AssociationHost instance for its owner's project and activates that instance,
 * rather than acting on the owner object itself.
 */
package app.events;

import app.action.ActionCallback;

public final class ServiceListener implements ActionCallback {
    final AssociationHost owner;

    ServiceListener(AssociationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        AssociationHost.Companion.getInstance(AssociationHost.projectOf(this.owner)).activate();
    }

}
