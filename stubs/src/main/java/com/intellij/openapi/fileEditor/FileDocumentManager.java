// Stand-in for the IDE's document manager: one document per file.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileDocumentManager {
    private static final FileDocumentManager INSTANCE = new FileDocumentManager();
    private final Map<String, Document> documents = new ConcurrentHashMap<>();

    public static FileDocumentManager getInstance() {
        return INSTANCE;
    }

    public Document getDocument(VirtualFile file) {
        if (file.isDirectory()) {
            return null;
        }
        return documents.computeIfAbsent(file.getPath(), p -> {
            try {
                // Always decodes UTF-8; the IDE uses the file's charset and gives binary files no
                // document.
                return new Document(new String(file.contentsToByteArray(), StandardCharsets.UTF_8), file.getIoFile());
            } catch (IOException e) {
                return null;
            }
        });
    }
}
