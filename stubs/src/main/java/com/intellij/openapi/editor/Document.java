// Stand-in for the IDE's document: text with line offsets, written back to its file on change.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Document extends UserDataHolderBase {
    private final File file;
    private String text;
    private int undoable;

    public Document(String text, File file) {
        this.text = text;
        this.file = file;
    }

    public String getText() {
        return text;
    }

    /** Whether a change was recorded for undo. */
    public boolean isUndoAvailable() {
        return undoable > 0;
    }

    public String getText(TextRange range) {
        return range.substring(text);
    }

    public void setText(CharSequence newText) {
        text = newText.toString();
        if (!com.intellij.openapi.command.undo.UndoUtil.isUndoDisabled(this)) undoable++;
        // Each change is written straight to the file here, while the IDE's document reaches disk
        // only when it is saved.
        if (file != null) {
            try {
                Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void deleteString(int start, int end) {
        setText(text.substring(0, start) + text.substring(end));
    }

    public int getLineCount() {
        int count = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') count++;
        }
        return text.isEmpty() ? 0 : count;
    }

    public int getLineStartOffset(int line) {
        int offset = 0;
        for (int i = 0; i < line; i++) {
            offset = text.indexOf('\n', offset) + 1;
        }
        return offset;
    }

    public int getLineEndOffset(int line) {
        int end = text.indexOf('\n', getLineStartOffset(line));
        return end < 0 ? text.length() : end;
    }
}
