package com.zendebex.app.util

/**
 * An approach to debouncing where calls to [shouldIgnore] will return
 * true if that call happens within [debounceMillis] of the last call.
 */
class DebounceTracker(private val debounceMillis: Long = 1000) {

    private var lastDebounceMillis: Long = 0

    fun reset() {
        lastDebounceMillis = 0
    }

    /**
     * Every call, ignored or not, restarts the window. So repeated taps 600 ms apart with the
     * default 1000 ms are all ignored after the first.
     */
    fun shouldIgnore(): Boolean {
        val now = System.currentTimeMillis()
        // After reset() the last time is 0, so the next call is never ignored.
        val isDebounced = now - lastDebounceMillis < debounceMillis
        lastDebounceMillis = now
        return isDebounced
    }
}
