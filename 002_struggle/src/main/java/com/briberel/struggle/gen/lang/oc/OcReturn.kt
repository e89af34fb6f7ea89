/*
 * Holds a return type's name with its pointer, class-type and instanceable flags.
 */
package com.briberel.struggle.gen.lang.oc

class OcReturn(
    val name: String,
    val isPointer: Boolean,
    val isClassType: Boolean,
    val isInstanceable: Boolean
)
