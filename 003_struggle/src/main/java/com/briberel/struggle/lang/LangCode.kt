/*
 * Collects header segments, either plain or tied to a dependency string.
 */
package com.briberel.struggle.lang

interface LangCode {
    fun addHeader(segment: Segment)
    fun addHeader(depend: String, content: Segment)
}
