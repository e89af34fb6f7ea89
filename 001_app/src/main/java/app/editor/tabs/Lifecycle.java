package app.editor.tabs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;

public interface Lifecycle {

    void onOpen();

    void onSave();

    void onClose();

    void onReset();

    final ChangeTopics topics = ChangeTopics.INSTANCE;

    /** The project whose windows a run opens: the last one opened. */
    Default DEFAULT = () -> {
        Project[] open = ProjectManager.getInstance().getOpenProjects();
        return open.length == 0 ? null : open[open.length - 1];
    };

    interface Default {
        Project value();
    }
}
