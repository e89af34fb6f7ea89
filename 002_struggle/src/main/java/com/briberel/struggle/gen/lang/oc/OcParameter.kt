/*
 * Holds a function parameter's name and whether its type is a pointer.
 */
package com.briberel.struggle.gen.lang.oc

class OcParameter(
    val name: String,
    val isPointer: Boolean
)
