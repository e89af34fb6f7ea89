/*
 * Exposes a function name and its parameters looked up by index.
 */
package com.briberel.struggle.gen.generate

interface InvocationBuilder {
    fun getParameter(idx: Int): Any?
    fun getFunctionName(): String
}
