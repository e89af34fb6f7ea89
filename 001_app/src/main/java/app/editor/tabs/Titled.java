/*
 * Contract for objects whose title can be read and replaced as a plain string.
 */
package app.editor.tabs;

public interface Titled {
   String getTitle();

   void setTitle(String value);
}
