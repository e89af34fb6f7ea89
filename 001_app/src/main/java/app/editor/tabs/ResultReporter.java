/*
 * Shows a finished SubmissionResult in the owner ResultView's panel, calling ResultView.prepare on
 * the owner first.
 */
package app.editor.tabs;

import app.submit.result.SubmissionResult;

public final class ResultReporter implements Runnable {
    final ResultView owner;
    final SubmissionResult output;
    public ResultReporter(ResultView resultView, SubmissionResult submissionResult) {
        owner = resultView;
        output = submissionResult;
    }

    @Override
    public final void run() {
        String flag = Env.getFlag();
        ResultView.prepare(owner);

        // With a null flag, the raw output is cast straight to String. With a flag set, any
        // non-string output is passed as null.
        Object raw = output.getCodeOutput();
        owner.getResultPanel().showResult(ResultView.getEditorState(owner), output.getInput(), output.getExpectedOutput(),

                (flag == null || raw instanceof String) ? (String) raw : null, this.output);
    }
}
