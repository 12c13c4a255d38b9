/*
 * Declares a paired subscribe and unsubscribe contract for internal components.
 */
package com.zendebex.app.view.orderentry.mutator

internal interface Subscriber {
    fun subscribe()
    fun unsubscribe()
}
