/*
 * Reports whether the heap in use, total minus free memory, is above a fraction of the maximum
 * heap, 80 percent by default.
 */
package com.zendebex.app.util

object AppUtils {
    private const val DEFAULT_HEAP_USAGE_THRESHOLD = 0.8f

    fun hasLowMemory(memoryThreshold: Float = DEFAULT_HEAP_USAGE_THRESHOLD): Boolean {
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        // For example, with a 512 MB maximum and the default 0.8 threshold, this returns true once
        // more than about 409.6 MB is in use.
        return (runtime.totalMemory() - runtime.freeMemory()) > maxMemory * memoryThreshold
    }
}
