/*
 * Fetches the expected move for an expiration through the boulangerie delegate, never letting a
 * failure escape to the caller.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.trade.model.OptionExpiration
import com.cylania.util.RequestState
import com.zendebex.app.util.Log

import java.util.concurrent.CancellationException

/**
 * Requests the expected move for an expiration, falling back to an error state on failure.
 */
internal class ExpectedMoveRequest(
    private val delegate: OptionsTableExpirationHeaderDelegate,
    val controller: OptionsTableControllerImpl,
) : (OptionExpiration) -> RequestState {
    override fun invoke(it: OptionExpiration): RequestState {
        // runCatching catches every Throwable here, including CancellationException, so the header
        // always gets a RequestState back.
        val result = kotlin.runCatching {
            controller.delegates.boulangerieDelegate.expectedMoveFor(it)
        }
        result.onFailure { exception: Throwable ->
            when (exception) {
                is CancellationException -> Log.w("Cancellation exception caught")
                else -> Log.w(exception)
            }
        }
        // getOrNull yields null only when the call failed, and that case is mapped to the error
        // state.
        return result.getOrNull() ?: RequestState.error("Failed to get expected move")
    }
}
