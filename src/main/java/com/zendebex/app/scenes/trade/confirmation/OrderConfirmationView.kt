/*
 * Defines what the order confirmation view offers its controller. It supplies platform handles
 * (activity, context, arguments, fragment manager), three preflight states, listener registration,
 * and setters that fill in titles, quantities, costs, buying power and which sections show.
 * Callbacks go the other way through the settable, nullable onClear, onEdit, onSubmit and
 * onDepositFunds properties.
 */
package com.zendebex.app.scenes.trade.confirmation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.cylania.boule.Bouleable
import com.cylania.net.AppSession
import com.cylania.orderEntry.model.PreflightResult
import com.zendebex.app.util.BouleFieldComposableState

interface OrderConfirmationView {
    /**
     * activity() and context() may return null, while fragmentManager() is declared non-null.
     */
    fun activity(): Activity?
    fun context(): Context?
    fun arguments(): Bundle?
    fun fragmentManager(): FragmentManager
    /**
     * Separate holders for errors, deposit-funds errors and warnings, so each PreflightResult can
     * be shown on its own.
     */
    val preflightErrorState: BouleFieldComposableState.View<PreflightResult>
    val preflightDepositFundsErrorState: BouleFieldComposableState.View<PreflightResult>
    val preflightWarningState: BouleFieldComposableState.View<PreflightResult>

    fun addOnClickViewKeyInfoDocsListener(listener: View.OnClickListener)

    fun addOnClickViewCostDetailsListener(listener: View.OnClickListener)

    /**
     * Takes a key plus any number of name/value pairs, and the values may be null.
     */
    fun setResult(key: String, vararg pairs: Pair<String, Any?>)

    /**
     * Binds a list of view ids to one Bouleable source, which may be null.
     */
    fun setBouleViewSource(ids: List<Int>, source: Bouleable?)

    fun setCostsAndFeesSource(isIG: Boolean, preflightResult: PreflightResult)

    fun setCommissionsDisclosure(preflightResult: PreflightResult)

    fun setOrderTypeTitle(isFuturesRoll: Boolean)

    fun setConfirmationTitle(title: String?)

    fun updateOrderInformation(strategy: String?, orderType: String?)

    fun updateQuantity(quantity: String?)

    fun updateQuantityLabel(label: String?)

    /**
     * For each toggle…View method, true hides the view. toggleMaxGainAndLoss takes show and
     * toggleOrderInformation takes isStockOnly, so what the boolean means differs per method.
     */
    fun toggleDeltaView(hide: Boolean)

    fun toggleThetaView(hide: Boolean)

    fun toggleLastView(hide: Boolean)

    fun toggleBidAskView(hide: Boolean)

    fun togglePopView(hide: Boolean)

    fun togglePop50(hide: Boolean)

    fun toggleOrderInformation(isStockOnly: Boolean)

    fun addOnClickArrowListener(listener: View.OnClickListener)

    fun toggleMaxGainAndLoss(show: Boolean)

    fun toggleOrderSubmitButtonState(enable: Boolean)

    fun updateZeroHashView(isCrypto: Boolean)

    fun dismissZeroHash()

    fun updateConfirmationMessage(message: String?, color: Int)

    /**
     * estCostEffect is required, while the cost text and its color may be null.
     */
    fun updateEstimatedTradeCost(estCost: String?, estCostEffect: String, estCostEffectColor: Int?)

    fun updateEstTotalCostAndCostEffect(estTotal: String?, costEffect: String?, color: Int)

    fun updateEstBuyingPower(impact: String?, color: Int)

    /**
     * Null until assigned, so callers must invoke it with a safe call.
     */
    var onClear: (() -> Unit)?

    var onEdit: (() -> Unit)?

    var onSubmit: (() -> Unit)?

    var onDepositFunds: (() -> Unit)?

    fun orderEntryLegView(): LinearLayout?

    fun updateViewForUnderlyingTradeV2(dismiss: () -> Unit)

    fun setPrivacyAwareViewAppSession(appSession: AppSession)
}
