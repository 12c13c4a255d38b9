package com.zendebex.app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

internal fun FirebaseCrashlytics.logToFirebase(
    level: Log.Level,
    tag: String? = null,
    message: String?,
    exception: Throwable? = null
) {
    // Debug logs are not sent to Firebase.
    if (level == Log.Level.DEBUG) {
        return
    }

    // Produces lines such as "WARNING/Net: timeout", or "ERROR: null" when no tag and no message
    // are given.
    log("${level.name}${tag?.let { "/$it" } ?: ""}: $message")

    // Any throwable is recorded as a non-fatal exception, whatever the level apart from DEBUG.
    exception?.let {
        recordException(it)
    }
}

/**
 * Executes provided [block] for specified value and logs any thrown exception; a
 * [CancellationException] is logged as a short warning message only.
 *
 * @param T Specified type of the extension function target.
 * @param R Specified type of value returned by [block].
 * @param block Receives the value of type [T] and returns value of type [R], the result of which is
 * used as return value of this function.
 * @return Result of the [block] return or **null** in case an exception was thrown.
 */
public inline fun <T, R> T.runCatchingWithLogging(block: T.() -> R): R? {
    // runCatching catches every Throwable, including cancellation, so the failure is always
    // swallowed and null is returned.
    return this.runCatching(block)
        .onFailure {
            // Non-cancellation failures are logged at WARNING with the throwable, which records
            // them in Crashlytics.
            when (it) {
                // Cancellations are logged without the exception itself
                is CancellationException -> Log.w("Cancellation exception caught")
                else -> Log.w(it)
            }
        }.getOrNull() // Returns the result, or null on failure
}
