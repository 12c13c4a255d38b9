/*
 * Fragment-side contract the options trade controller drives, on top of OrdersView: dismissing,
 * back navigation, fragment arguments and results, and toggling the curve view and limit-price
 * pad.
 */
package com.zendebex.app.scenes.trade.options

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.scenes.useractivity.orders.OrdersView

interface OptionsTradeView : OrdersView {
    fun dismiss()
    fun fragmentArguments(): Bundle?
    fun fragmentManager(): FragmentManager
    fun popBackstack()
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)
    fun toggleCurveView(show: Boolean, enableAnimation: Boolean)
    /**
     * A null show lets the implementation derive the state from the current panel instead of
     * forcing it.
     */
    fun toggleEditLimitPrice(show: Boolean?, delegate: NumericalInputPadDelegate? = null)
}
