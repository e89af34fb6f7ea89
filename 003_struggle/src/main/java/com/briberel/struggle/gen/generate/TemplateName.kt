/*
 * String constants naming template files; each name ends with its language's file extension, and
 * Python and Python3 get separate templates.
 */
package com.briberel.struggle.gen.generate

object TemplateName {

    const val TEMPLATE_JAVA = "lc-main.java"
    const val TEMPLATE_KOTLIN = "lc-main.kt"
    const val TEMPLATE_GO = "lc-main.go"
    const val TEMPLATE_PYTHON = "lc-python.py"
    const val TEMPLATE_PYTHON3 = "lc-python3.py"
    const val TEMPLATE_JAVASCRIPT = "lc-javascript.js"
    const val TEMPLATE_C = "lc-c.c"
    const val TEMPLATE_CPLUSPLUS = "lc-cpp.cpp"
    const val TEMPLATE_PHP = "lc-php.php"
    const val TEMPLATE_RUBY = "lc-ruby.rb"
    /**
     * Uses its own .lc extension rather than any language's extension.
     */
    const val TEMPLATE_NOT_IMPLEMENTED = "lc-not-implemented.lc"

}
