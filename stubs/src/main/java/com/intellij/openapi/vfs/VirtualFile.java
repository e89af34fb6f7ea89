// Stand-in for the IDE's virtual file, over a java.io.File.
package com.intellij.openapi.vfs;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.newvfs.events.VFileDeleteEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class VirtualFile extends UserDataHolderBase {
    private final File file;

    VirtualFile(File file) {
        this.file = file;
    }

    public File getIoFile() {
        return file;
    }

    public String getPath() {
        return file.getPath().replace('\\', '/');
    }

    public String getUrl() {
        return "file://" + getPath();
    }

    public String getName() {
        return file.getName();
    }

    public String getExtension() {
        int dot = file.getName().lastIndexOf('.');
        return dot < 0 ? null : file.getName().substring(dot + 1);
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /**
     * This checks the disk on every call, whereas the IDE's file stays valid until its own file
     * system notices the change by a refresh or a delete.
     */
    public boolean isValid() {
        return file.exists();
    }

    public VirtualFile getParent() {
        return LocalFileSystem.getInstance().findFileByIoFile(file.getParentFile());
    }

    public VirtualFile findChild(String name) {
        return LocalFileSystem.getInstance().findFileByIoFile(new File(file, name));
    }

    public byte[] contentsToByteArray() throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public void delete(Object requestor) throws IOException {
        Files.delete(file.toPath());
        ApplicationManager.getApplication().getMessageBus().syncPublisher(VirtualFileManager.VFS_CHANGES)
                .after(List.of(new VFileDeleteEvent(requestor, this)));
    }

    @Override
    public String toString() {
        return getPath();
    }
}
