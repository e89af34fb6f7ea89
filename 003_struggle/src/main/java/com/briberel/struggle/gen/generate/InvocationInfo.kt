/*
 * Holds two flags, treeNode and listNode, with no behaviour of its own.
 */
package com.briberel.struggle.gen.generate

class InvocationInfo(val treeNode: Boolean, val listNode: Boolean)
