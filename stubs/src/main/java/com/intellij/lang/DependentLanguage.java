// Stand-in for the IDE's marker of a language that depends on another.
package com.intellij.lang;

public interface DependentLanguage {
}
