// Stand-in for the IDE's value supplier.
package com.intellij.openapi.util;

public interface Computable<T> {
    T compute();
}
