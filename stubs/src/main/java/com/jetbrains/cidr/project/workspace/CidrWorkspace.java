// Stand-in for CLion's project workspace: a project with a root CMakeLists.txt has a CMake workspace.
package com.jetbrains.cidr.project.workspace;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace;

import java.io.File;
import java.util.List;

public abstract class CidrWorkspace {
    public static List<CidrWorkspace> getInitializedWorkspaces(Project project) {
        if (!new File(project.getBasePath(), "CMakeLists.txt").exists()) return List.of();
        return List.of(project.getService(CMakeWorkspace.class));
    }
}
