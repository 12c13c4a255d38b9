/*
 * Lets Kotlin lambdas be scheduled on a RunLoop by wrapping each lambda in a Runnable and each
 * returned handle in a RunLoopUpdater.
 */
package com.zendebex.app.extension

import com.cylania.runloop.RunLoopUpdater
import tasty.runloop.RunLoop

fun RunLoop.throttle(wait: Long, task: () -> Unit): RunLoopUpdater {
    return RunLoopUpdater(this.throttle(wait, Runnable(task)))
}
fun RunLoop.debounce(wait: Long, task: () -> Unit): RunLoopUpdater {
    return RunLoopUpdater(this.debounce(wait, Runnable(task)))
}
fun RunLoop.scheduleOnce(task: () -> Unit): RunLoopUpdater {
    return RunLoopUpdater(this.scheduleOnce(Runnable(task)))
}
