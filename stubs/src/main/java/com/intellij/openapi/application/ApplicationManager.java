// Stand-in for the IDE's application holder.
package com.intellij.openapi.application;

public class ApplicationManager {
    private static Application application = new Application();

    public static Application getApplication() {
        return application;
    }
}
