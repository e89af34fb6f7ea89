/*
 * A class whose only constructor is private, so outside code cannot create one.
 */
package app.events

class NonInstantiable private constructor()
