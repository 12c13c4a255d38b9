/*
 * Runs work on the Android main thread through one shared handler, wrapping each task so it can be
 * cancelled and logging any exception it throws instead of letting it escape.
 */
package com.zendebex.app.boulangerie

import android.os.Handler
import android.os.Looper
import com.zendebex.app.util.Log
import tasty.runloop.LoopCancellable
import tasty.runloop.RunLoop

object AndroidRunLoop : RunLoop {
    private val handler = Handler(Looper.getMainLooper())

    override fun later(wait: Long, runnable: Runnable): LoopCancellable {
        val loopCancellable = AndroidLoopCancellable(runnable)
        // Cancel only sets a flag; the message stays queued and attemptRun skips the work when it
        // fires.
        handler.postDelayed({ try { loopCancellable.attemptRun() } catch(e: Exception) { Log.e(e) } }, wait)
        return loopCancellable
    }

    override fun later(runnable: Runnable, wait: Long): LoopCancellable = later(wait, runnable)

    override fun execute(command: Runnable) {
        next(command)
    }

    override fun next(runnable: Runnable): LoopCancellable {
        val loopCancellable = AndroidLoopCancellable(runnable)
        handler.post({ try { loopCancellable.attemptRun() } catch(e: Exception) { Log.e(e) } })
        return loopCancellable
    }
}
