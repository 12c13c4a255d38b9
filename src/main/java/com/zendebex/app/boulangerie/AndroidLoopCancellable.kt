/*
 * Wraps a runnable so it runs at most once and never after cancel; cancel is ignored once it has
 * run, and tearDown also drops the runnable.
 */
package com.zendebex.app.boulangerie

import tasty.runloop.LoopCancellable

class AndroidLoopCancellable(var runnable: Runnable?) : LoopCancellable {

    private var isCancelled = false
    private var isCompleted = false

    fun attemptRun(): Boolean {
        if (isCancelled || isCompleted) return false
        runnable?.run()
        isCompleted = true
        return true
    }

    override fun cancel() {
        if (isCompleted) return
        isCancelled = true
    }

    override fun tearDown() {
        cancel()
        runnable = null
    }
}
