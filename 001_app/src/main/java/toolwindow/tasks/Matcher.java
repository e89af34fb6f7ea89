package toolwindow.tasks;

import plugin.core.app.problems.Candidate;

public interface Matcher {
    MatcherCompanion Companion = MatcherCompanion.INSTANCE;

    public abstract boolean accept(Candidate candidate);
}
