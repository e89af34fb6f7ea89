// Stand-in for the IDE's outcome of an error report.
package com.intellij.openapi.diagnostic;

public record SubmittedReportInfo(SubmissionStatus getStatus) {
    public enum SubmissionStatus { NEW_ISSUE, FAILED }
}
