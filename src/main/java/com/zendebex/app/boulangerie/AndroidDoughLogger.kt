/*
 * Adapts the DoughLogger interface to the app's Log utility, with one logger per class created
 * through the nested Factory and tagged with that class's simple name. Every level and overload
 * maps to the matching Log call with the same tag.
 */
package com.zendebex.app.boulangerie

import com.cylania.util.DoughLogger
import com.cylania.util.DoughLoggerFactory
import com.zendebex.app.util.Log

/**
 * The constructor is private, so instances come only from Factory.
 */
class AndroidDoughLogger private constructor(
    private val className: String
) : DoughLogger {

    override fun debug(msg: String) {
        Log.d(className, msg)
    }

    override fun error(msg: String) {
        Log.e(className, msg)
    }

    override fun info(msg: String) {
        Log.i(className, msg)
    }

    override fun warn(msg: String) {
        Log.w(className, msg)
    }

    override fun debug(format: String, arg: Any?) {
        // Placeholders in format are not substituted; the argument is appended after a space, so
        // debug("x={}", 5) logs "x={} 5".
        Log.d(className, "$format $arg")
    }

    override fun error(format: String, arg: Any?) {
        Log.e(className, "$format $arg")
    }

    override fun info(format: String, arg: Any?) {
        Log.i(className, "$format $arg")
    }

    override fun warn(format: String, arg: Any?) {
        Log.w(className, "$format $arg")
    }

    override fun debug(format: String, arg1: Any?, arg2: Any?) {
        // Both arguments are appended in order, space separated.
        Log.d(className, "$format $arg1 $arg2")
    }

    override fun error(format: String, arg1: Any?, arg2: Any?) {
        Log.e(className, "$format $arg1 $arg2")
    }

    override fun info(format: String, arg1: Any?, arg2: Any?) {
        Log.i(className, "$format $arg1 $arg2")
    }

    override fun warn(format: String, arg1: Any?, arg2: Any?) {
        Log.w(className, "$format $arg1 $arg2")
    }

    override fun debug(format: String, vararg arguments: Any?) {
        // The arguments are rendered as one bracketed list, so ("a", 1) appends "[a, 1]".
        Log.d(className, "$format ${arguments.contentToString()}")
    }

    override fun error(format: String, vararg arguments: Any?) {
        Log.e(className, "$format ${arguments.contentToString()}")
    }

    override fun info(format: String, vararg arguments: Any?) {
        Log.i(className, "$format ${arguments.contentToString()}")
    }

    override fun warn(format: String, vararg arguments: Any?) {
        Log.w(className, "$format ${arguments.contentToString()}")
    }

    override fun debug(msg: String, throwable: Throwable?) {
        // The throwable is handed to Log as-is.
        Log.d(className, msg, throwable)
    }

    override fun error(msg: String, throwable: Throwable?) {
        Log.e(className, msg, throwable)
    }

    override fun info(msg: String, throwable: Throwable?) {
        Log.i(className, msg, throwable)
    }

    override fun warn(msg: String, throwable: Throwable?) {
        Log.w(className, msg, throwable)
    }

    class Factory : DoughLoggerFactory {
        override fun getLogger(classObject: Class<*>): DoughLogger {
            // Each call builds a new logger; nothing is cached.
            return AndroidDoughLogger(classObject.simpleName)
        }
    }
}
