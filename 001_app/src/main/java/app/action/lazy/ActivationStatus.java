package app.action.lazy;

/** The plug-in's activation: PAID and NOT_INITIALIZED pass, the rest is decided by the licence registry. */
public enum ActivationStatus {
    PAID,
    NOT_INITIALIZED,
    TRIAL
}
