/*
 * Piece of code text with a count nl; equality and hashing use content only, so nl never
 * distinguishes two segments.
 */
package com.briberel.struggle.lang

class Segment(val content: String, val nl: Int = 1) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}
