package app.kinds.model

/** An element that can be marked in a chooser. */
interface ModelElement
