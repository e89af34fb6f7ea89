package app.editor.tabs

/** The project's editor tabs. */
interface ProjectTabsContext
