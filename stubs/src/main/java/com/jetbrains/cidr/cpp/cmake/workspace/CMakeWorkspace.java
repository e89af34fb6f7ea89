// Stand-in for CLion's CMake workspace: a reload is counted and printed.
package com.jetbrains.cidr.cpp.cmake.workspace;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.project.workspace.CidrWorkspace;

public class CMakeWorkspace extends CidrWorkspace {
    private int reloads;

    public CMakeWorkspace(Project project) {
    }

    public void scheduleReload(boolean full) {
        reloads++;
        System.out.println("CMake reload scheduled");
    }

    public int getReloads() {
        return reloads;
    }
}
