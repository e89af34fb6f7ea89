// Stand-in for the IDE's local file system: one VirtualFile per existing path.
package com.intellij.openapi.vfs;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalFileSystem {
    private static final LocalFileSystem INSTANCE = new LocalFileSystem();
    private final Map<String, VirtualFile> files = new ConcurrentHashMap<>();

    public static LocalFileSystem getInstance() {
        return INSTANCE;
    }

    public VirtualFile findFileByIoFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return files.computeIfAbsent(file.getAbsoluteFile().toPath().normalize().toString(),
                p -> new VirtualFile(new File(p)));
    }
}
