package app.actions;

/** RecentActionsService's companion; it holds nothing. */
public final class RecentActionsCompanion {
    public RecentActionsCompanion(Object marker) {
    }
}
