package com.zendebex.app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Logging facade that supports formatted messages and forwards log entries to the logger and,
 * except for debug entries, to _Firebase Crashlytics_.
 */
public object Log {

    public enum class Level {
        VERBOSE, DEBUG, INFO, WARNING, ERROR, WTF
    }

    /**
     * Logs a formatted debug message.
     * Debug logs are **not** written to _Firebase Crashlytics_.
     */
    @JvmStatic
    public fun d(message: String, vararg args: Any?) {
        // String.format throws on a pattern that does not match its arguments, so a message with a
        // literal percent sign needs it escaped.
        emitLog(level = Level.DEBUG, message = String.format(message, *args))
    }

    /**
     * Logs a formatted informational message.
     * Output logs are also written to _Firebase Crashlytics_.
     */
    @JvmStatic
    public fun i(message: String, vararg args: Any?) {
        emitLog(level = Level.INFO, message = String.format(message, *args))
    }

    /**
     * Logs a formatted warning message.
     * Output logs are also written to _Firebase Crashlytics_.
     */
    @JvmStatic
    public fun w(message: String, vararg args: Any?) {
        emitLog(level = Level.WARNING, message = String.format(message, *args))
    }

    /**
     * Logs a formatted error message.
     * Output logs are also written to _Firebase Crashlytics_.
     */
    public fun e(message: String, vararg args: Any?) {
        emitLog(level = Level.ERROR, message = String.format(message, *args))
    }

    /**
     * Logs a formatted verbose message.
     * Output logs are also written to _Firebase Crashlytics_.
     */
    public fun v(message: String, vararg args: Any?) {
        emitLog(level = Level.VERBOSE, message = String.format(message, *args))
    }

    /**
     * Logs a formatted message at the WTF level.
     * Output logs are also written to _Firebase Crashlytics_.
     */
    public fun wtf(message: String, vararg args: Any?) {
        emitLog(level = Level.WTF, message = String.format(message, *args))
    }

    /**
     * Adds support for logging an error [Throwable] with a message.
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun e(throwable: Throwable?, message: String, vararg args: Any?) {
        emitLog(level = Level.ERROR, message = String.format(message, *args), throwable = throwable)
    }

    /**
     * Adds support for logging a warning [Throwable] with a message.
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun w(throwable: Throwable?, message: String, vararg args: Any?) {
        emitLog(
            level = Level.WARNING,
            message = String.format(message, *args),
            throwable = throwable
        )
    }

    /**
     * Adds support for logging a debug [Throwable] with a message.
     *
     * Debug logs are **not** written to _Firebase Crashlytics_.
     */
    public fun d(throwable: Throwable?, message: String, vararg args: Any?) {
        emitLog(level = Level.DEBUG, message = String.format(message, *args), throwable = throwable)
    }

    /**
     * Adds support for logging an informational [Throwable] with a message.
     *
     * Passed directly to the logger; output logs are **not** written to _Firebase Crashlytics_.
     */
    public fun i(throwable: Throwable?, message: String, vararg args: Any?) {
        // This overload bypasses emitLog, so nothing reaches Crashlytics and the message is
        // formatted by the logger rather than by String.format.
        Timber.i(throwable, message, *args)
    }

    /**
     * Adds support for logging a verbose [Throwable] with a message.
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    public fun v(throwable: Throwable?, message: String, vararg args: Any?) {
        emitLog(
            level = Level.VERBOSE,
            message = String.format(message, *args),
            throwable = throwable
        )
    }

    /**
     * Adds support for logging a [Throwable] at the WTF level.
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    public fun wtf(throwable: Throwable?) {
        // No message is passed, so the logger and Crashlytics receive a null message alongside the
        // throwable.
        emitLog(level = Level.WTF, throwable = throwable)
    }

    /**
     * Adds support for logging an error [Throwable].
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun e(throwable: Throwable?) {
        emitLog(level = Level.ERROR, throwable = throwable)
    }

    /**
     * Adds support for logging a warning [Throwable].
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun w(throwable: Throwable?) {
        emitLog(level = Level.WARNING, throwable = throwable)
    }

    /**
     * Adds support for logging a debug [Throwable].
     *
     * Debug logs are **not** written to _Firebase Crashlytics_.
     */
    public fun d(throwable: Throwable?) {
        emitLog(level = Level.DEBUG, throwable = throwable)
    }

    /**
     * Adds support for logging an informational [Throwable].
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    public fun i(throwable: Throwable?) {
        emitLog(level = Level.INFO, throwable = throwable)
    }

    /**
     * Adds support for logging a verbose [Throwable].
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    public fun v(throwable: Throwable?) {
        emitLog(level = Level.VERBOSE, throwable = throwable)
    }

    /**
     * Adds support for logging tagged debug messages.
     *
     * Debug logs are **not** written to _Firebase Crashlytics_.
     */
    @JvmStatic
    public fun d(tag: String, msg: String?) {
        // Tagged overloads pass the message unformatted, so percent signs in msg are kept as
        // written.
        emitLog(level = Level.DEBUG, tag = tag, message = msg)
    }

    /**
     * Adds support for logging tagged error messages.
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun e(tag: String, msg: String?) {
        emitLog(level = Level.ERROR, tag = tag, message = msg)
    }

    /**
     * Adds support for logging tagged informational messages.
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun i(tag: String, msg: String?) {
        emitLog(level = Level.INFO, tag = tag, message = msg)
    }

    /**
     * Adds support for logging tagged warning messages.
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun w(tag: String, msg: String?) {
        emitLog(level = Level.WARNING, tag = tag, message = msg)
    }

    /**
     * Adds support for logging an error [message][msg] and [throwable][e].
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun e(tag: String, msg: String?, e: Throwable?) {
        emitLog(level = Level.ERROR, tag = tag, message = msg, throwable = e)
    }

    /**
     * Adds support for logging a warning [throwable][e].
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    public fun w(tag: String, e: Throwable?) {
        emitLog(level = Level.WARNING, tag = tag, throwable = e)
    }

    /**
     * Adds support for logging a warning [message][msg] and [throwable][e].
     *
     * Output logs are written to _Firebase Crashlytics_, in addition to the logger.
     */
    @JvmStatic
    public fun w(tag: String, msg: String?, e: Throwable?) {
        emitLog(level = Level.WARNING, tag = tag, message = msg, throwable = e)
    }

    // region Internal methods

    private fun emitLog(
        level: Level,
        tag: String? = null,
        message: String? = null,
        throwable: Throwable? = null
    ) {
        // A tag selects a tagged logger from Timber.tag; without one the untagged Timber is used directly.
        val logger = tag?.let { Timber.tag(it) } ?: Timber

        // Each level maps to one logger method; a new Level value must be added here as well,
        // since the when is exhaustive.
        when (level) {
            Level.VERBOSE -> logger.v(throwable, message)
            Level.DEBUG -> logger.d(throwable, message)
            Level.INFO -> logger.i(throwable, message)
            Level.WARNING -> logger.w(throwable, message)
            Level.ERROR -> logger.e(throwable, message)
            Level.WTF -> logger.wtf(throwable, message)
        }

        // Every level reaches this call, and logToFirebase itself drops DEBUG, so the Crashlytics
        // filter lives in one place.
        FirebaseCrashlytics.getInstance().logToFirebase(
            level = level,
            tag = tag,
            message = message,
            exception = throwable
        )
    }

    //endregion
}
