package com.zendebex.app.boulangerie

import com.cylania.boule.TearDownable
import com.zendebex.app.util.Log
import java.util.concurrent.CancellationException

/**
 * Safely invokes the [TearDownable.tearDown] with handling throwable/exceptions.
 */
fun safeTearDown(vararg tearDownable: TearDownable?) {
    // Each item is torn down in its own try, so one failure never stops the rest.
    tearDownable.forEach {
        try {
            it?.tearDown()
        } catch (throwable: Throwable) {
            // CancellationException is logged as a message only, without its stack trace.
            if (throwable !is CancellationException) {
                Log.w(throwable)
            } else {
                // Cancellations are only noted, without the throwable.
                Log.w("Cancellation exception caught")
            }
        }
    }
}

/**
 * Receiver form of [safeTearDown], for tearing down a single item.
 */
fun TearDownable?.safeTearDown() = safeTearDown(this)
