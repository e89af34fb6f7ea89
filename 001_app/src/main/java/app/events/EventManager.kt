package app.events

/** An editor view's event manager. */
interface EventManager
