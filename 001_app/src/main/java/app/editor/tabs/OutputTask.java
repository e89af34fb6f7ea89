package app.editor.tabs;

import app.submit.result.SubmissionResult;

/**
 * Runnable that shows one interpretation result in the owner's result panel, using the owner's
 * editor state. It passes the input, the expected output, the actual output and the full
 * SubmissionResult.
 */
public final class OutputTask implements Runnable {
    final InterpretTask owner;

    final String input;

    final String expected;

    final String output;

    final SubmissionResult result;

    public OutputTask(InterpretTask interpretTask, String input, String expected, String output, SubmissionResult submissionResult) {
        owner = interpretTask;
        this.input = input;
        this.expected = expected;
        this.output = output;
        this.result = submissionResult;
    }

    @Override
    public final void run() {
        owner.getResultPanel().showResult(InterpretTask.getEditorState(owner), input, expected, output, result);
    }
}
