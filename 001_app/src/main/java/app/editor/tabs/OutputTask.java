package app.editor.tabs;

import app.submit.result.SubmissionResult;

public final class OutputTask implements Runnable {
    final InterpretTask owner;

    final String title;

    final String label;

    final String path;

    final SubmissionResult result;

    public OutputTask(InterpretTask interpretTask, String channel, String outputText, String errorText, SubmissionResult submissionResult) {
        owner = interpretTask;
        this.title = channel;
        this.label = outputText;
        this.path = errorText;
        this.result = submissionResult;
    }

    @Override
    public final void run() {
        owner.getResultPanel().showResult(InterpretTask.getEditorState(owner), title, label, path, result);
    }
}
