/*
 * Logs both kinds of async task failure at error level: a thrown exception with its target, or a
 * failed request state with its detailed status and message.
 */
package com.zendebex.app.boulangerie

import com.cylania.util.AsyncTaskService
import com.cylania.util.RequestState
import com.zendebex.app.util.Log
import dagger.Reusable
import javax.inject.Inject

@Reusable
class AndroidAsyncTaskServiceErrorListener @Inject constructor() : AsyncTaskService.ErrorListener {
    companion object {
        /**
         * This is the simple name of the ErrorListener interface, not of this class, so every
         * entry is tagged with the interface name.
         */
        val TAG = AsyncTaskService.ErrorListener::class.java.simpleName
    }

    override fun onError(context: Any?, target: Any?, throwable: Throwable?) {
        Log.e(TAG, "onError: target = $target", throwable)
    }

    override fun onError(context: Any?, state: RequestState?) {
        // A null state still logs, with both fields printed as "null".
        val detailedStatus = state?.detailedStatus
        val msg = state?.errorMessage
        Log.e(TAG, "onError: requestState = $detailedStatus, msg = $msg")
    }
}
