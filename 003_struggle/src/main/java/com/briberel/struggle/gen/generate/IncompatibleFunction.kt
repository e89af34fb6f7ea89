/*
 * Read-only view of a function: its name, return value, and parameters by index.
 */
package com.briberel.struggle.gen.generate

interface IncompatibleFunction {
    val `return`: Any?
    fun getParameter(idx: Int): Any?
    val functionName: String
}
