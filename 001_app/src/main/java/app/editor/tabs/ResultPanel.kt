package app.editor.tabs

import app.editor.state.EditorState
import app.submit.result.SubmissionResult
import java.awt.GridLayout
import javax.swing.JPanel
import javax.swing.JTextArea

/** The run window's panel: the test case, the expected and the actual output of the last run, or its error. */
class ResultPanel : JPanel(GridLayout(0, 1)) {
    val testCase = JTextArea()
    val expected = JTextArea()
    val actual = JTextArea()
    val error = JTextArea()

    init {
        listOf(testCase, expected, actual, error).forEach { add(it) }
    }

    fun showResult(state: EditorState, testCase: String?, expected: String?, actual: String?, result: SubmissionResult) {
        name = state.target()
        this.testCase.text = testCase
        this.expected.text = expected
        this.actual.text = actual
        error.text = result.error
    }
}
