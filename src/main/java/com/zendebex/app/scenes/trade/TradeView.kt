/*
 * Contract the trade screen fulfils so its logic can query mode, context, arguments, lifecycle and
 * child fragments, store the order entry mode in shared preferences, listen for fragment results,
 * and show or hide panels such as the home header, confirmation and positions overlay.
 */
package com.zendebex.app.scenes.trade

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zendebex.app.scenes.positions.ManagePositionsActionsView

interface TradeView : ManagePositionsActionsView {
    fun isOnOptionTradeMode(): Boolean
    fun isOnStockTradeMode(): Boolean
    fun context(): Context?
    fun fragmentArguments(): Bundle?
    fun fragmentLifecycle(): Lifecycle
    fun childFragmentManager(): FragmentManager?
    fun strategySelectorIsVisible(): Boolean
    fun setResultListener(key: String, callback: (key: String, bundle: Bundle) -> Unit)
    fun getFromSharedPreferences(): String?
    fun saveToSharedPreferences(orderEntryMode: String)
    fun fragmentArguments(args: Bundle)
    fun toggleOptionTradeModeIcon(hide: Boolean)
    fun toggleHomeHeader(hide: Boolean? = null)
    fun toggleOrderConfirmation(show: Boolean, entry: String? = null)
    fun togglePositionsManagementOverlay(show: Boolean)
}
