/*
 * Runs a callback when a request completes loaded, logs the message on error, and ignores any
 * completion that is neither.
 */
package com.zendebex.app.extension

import com.cylania.util.RequestState
import com.cylania.util.WrappedRequestState
import com.zendebex.app.util.Log

fun RequestState.notifyFailElse(onLoaded: () -> Unit) {
    this.addCompleteListener {
        if (it.isError) {
            Log.e("RequestState failure: ${it.errorMessage}")
        } else if (it.isLoaded) {
            onLoaded.invoke()
        }
    }
}

fun <T : Any?> WrappedRequestState<T>.notifyFailElse(onLoaded: (WrappedRequestState<T>) -> Unit) {
    (this as RequestState).notifyFailElse {
        // Here this is the wrapped receiver, so the callback gets the typed state.
        onLoaded.invoke(this)
    }
}
