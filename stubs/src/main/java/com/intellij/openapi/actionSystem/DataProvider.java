// Stand-in for the IDE's data provider: a component that answers data keys by name.
package com.intellij.openapi.actionSystem;

public interface DataProvider {
    Object getData(String dataId);
}
