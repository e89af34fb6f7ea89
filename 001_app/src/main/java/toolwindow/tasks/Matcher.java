/*
 * Filter contract: accept reports whether a given Candidate passes the match.
 */
package toolwindow.tasks;

import plugin.core.app.problems.Candidate;

public interface Matcher {
    MatcherCompanion Companion = MatcherCompanion.INSTANCE;

    boolean accept(Candidate candidate);
}
