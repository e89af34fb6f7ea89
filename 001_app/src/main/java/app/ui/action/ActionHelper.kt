/*
 * Declares ActionHelper, whose private constructor and empty body allow no instances from outside.
 */
package app.ui.action

class ActionHelper private constructor()
