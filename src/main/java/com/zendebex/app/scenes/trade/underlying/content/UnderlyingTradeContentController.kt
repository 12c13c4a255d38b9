/*
 * A lifecycle-observing controller for trade content that exposes a settable, nullable
 * order-change callback and handles review-and-send clicks.
 */
package com.zendebex.app.scenes.trade.underlying.content

import androidx.lifecycle.DefaultLifecycleObserver

import com.cylania.trade.model.OrderEntry

import kotlin.Unit

interface UnderlyingTradeContentController : DefaultLifecycleObserver {
    var onOrderEntryChanged: ((OrderEntry?) -> Unit)?

    fun onReviewAndSendClick(view: UnderlyingTradeContentView)
}
