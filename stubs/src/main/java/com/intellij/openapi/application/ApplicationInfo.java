// Stand-in for the IDE's product information: product code and build.
package com.intellij.openapi.application;

public class ApplicationInfo {
    private static final ApplicationInfo INSTANCE = new ApplicationInfo();

    public static ApplicationInfo getInstance() {
        return INSTANCE;
    }

    public BuildNumber getBuild() {
        return new BuildNumber("IC", "241.1");
    }

    public record BuildNumber(String getProductCode, String asStringWithoutProductCode) {
    }
}
