// Stand-in for the IDE's licensing facade: the licence server it asks always refuses.
package com.intellij.ui;

public class LicensingFacade {
    private static final LicensingFacade INSTANCE = new LicensingFacade();

    public static LicensingFacade getInstance() {
        return INSTANCE;
    }

    /** The product's confirmation stamp; refused, so none. */
    public String getConfirmationStamp(String productCode) {
        return null;
    }
}
