/*
 * Gathers helpers for the trade screens: title colours per order form state, a futures-roll flag
 * read from arguments, time-in-force upkeep on the current order entry, the numeric input pad
 * panel, and underlying tradability checks. For the pad, toggleNumericalInputPadPanel adds, reuses
 * or removes the pad fragment and attaches the delegate through setupInputPadDelegate when it adds
 * or reuses one. The time-in-force helpers share the rule that only GTD carries a good-til date.
 */
package com.zendebex.app.scenes.trade

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cylania.trade.model.Security
import com.cylania.trade.model.TimeInForce
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState
import com.cylania.ui.orderEntry.util.TradableUtil
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadDelegate
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment
import com.zendebex.app.util.filterPanelIsVisible
import tasty.icon.TastyworksIcon
import tasty.mobile.OrderEntryOrderFormState
import java.util.Date

/**
 * Returns a colour resource id, not a colour; any state not named here gets the subtle gold.
 */
fun getTitleColor(state: OrderEntryOrderFormState) : Int {
    return when(state) {
        OrderEntryOrderFormState.CLOSE -> R.color.color_text_icon_general_red
        OrderEntryOrderFormState.REPLACE, OrderEntryOrderFormState.ROLL_FUTURES -> R.color.color_text_icon_general_green
        OrderEntryOrderFormState.TRADE, OrderEntryOrderFormState.CONFIRMATION -> R.color.color_text_icon_general_secondary
        else -> R.color.color_text_icon_general_gold_subtle
    }
}

/**
 * A null bundle gives false through the safe call, as does any value other than exactly
 * "RollFutures".
 */
val Bundle?.isFuturesRoll: Boolean
    get() = this?.getString("TradeEntry") == "RollFutures"

fun resetOrderEntryTifForTifOptions(
    orderEntryManager: OrderEntryManager,
    orderEntryTimeInForceState: OrderEntryTimeInForceState
) {
    // When the current value is missing, the options must be non-empty, because first() throws on
    // an empty list. A null order entry matches no option, so the reset is attempted but does
    // nothing.
    val tifOptions = orderEntryTimeInForceState.timeInForceOptions
    // Keep the current time in force when it is still one of the options, otherwise fall back to the first one
    if (tifOptions.none { it == orderEntryManager.orderEntry?.timeInForce }) {
        orderEntryManager.setTimeInForce(tifOptions.first())
    }
}

fun OrderEntryManager.setTimeInForce(tif: TimeInForce) {
    orderEntry?.apply {
        // GTD starts with the current time as its date, and every other time in force clears it,
        // so a non-GTD order never keeps a stale date.
        goodTilCanceledAt = if (tif == TimeInForce.GTD) Date() else null
        timeInForce = tif
    }
}

// numerical pad setup
fun NumericalInputPadFragment.setupInputPadDelegate(delegate: NumericalInputPadDelegate?) {
    // If the fragment is already created, the lifecycle replays onCreate to the new observer at
    // once. Each call adds one more observer.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            delegate?.let { setupNumericInputPadDelegate(it) }
        }
    })
}

/**
 * With show left at its default, the call flips the panel. If the limit price panel is visible,
 * show is false, so the panel is hidden and the pad removed.
 */
fun View.toggleNumericalInputPadPanel(
    delegate: NumericalInputPadDelegate?,
    fragmentManager: FragmentManager,
    show: Boolean = !filterPanelIsVisible(R.id.edit_limit_price_panel),
    rollFutures: Boolean = false
) {

    findViewById<View?>(R.id.edit_limit_price_panel)?.visibility = if (show) View.VISIBLE else View.GONE
    // Uses the same literal that Bundle.isFuturesRoll compares against; null means a normal pad.
    val isFuturesRoll = if (rollFutures) "RollFutures" else null
    val tag = NumericalInputPadFragment.TAG
    // The safe cast yields null when no fragment has the tag or it has another type, which sends
    // show down the create branch.
    val numberPadFragment = fragmentManager.findFragmentByTag(tag) as? NumericalInputPadFragment
    val transaction = fragmentManager.beginTransaction()
    when {
        show && (numberPadFragment == null) -> {
            val fragment = NumericalInputPadFragment.newInstance(isFuturesRoll).apply {
                setupInputPadDelegate(delegate)
            }
            transaction.replace(
                R.id.edit_limit_price_fragment_container,
                fragment,
                tag
            )
        }

        // An existing pad is only rewired to the new delegate, so rollFutures is not applied to
        // it.
        show && (numberPadFragment != null) -> {
            numberPadFragment.setupInputPadDelegate(delegate)
        }

        else -> {
            numberPadFragment?.let {
                transaction.remove(numberPadFragment)
            }
        }
    }
    // Runs synchronously, so the next findFragmentByTag already sees the added or removed pad.
    transaction.commitNow()
}

/**
 * Exact negation of underlyingIsTradable; both pass the possibly null underlying straight to
 * TradableUtil.
 */
fun underlyingIsNotTradable(security: Security?): Boolean {
    return !TradableUtil.isUnderlyingTradable(security?.underlyingSecurity)
            || TradableUtil.isFakeUnderlying(security?.underlyingSecurity)
}

fun underlyingIsTradable(security: Security?): Boolean {
    return TradableUtil.isUnderlyingTradable(security?.underlyingSecurity)
            && !TradableUtil.isFakeUnderlying(security?.underlyingSecurity)
}

val StrategyIconMap: Map<String, TastyworksIcon> = mapOf(
    "STOCK" to TastyworksIcon.STRATEGY_ILLUSTRATION_STOCK,
    "OPTION" to TastyworksIcon.STRATEGY_ILLUSTRATION_OPTION,
    "STRADDLE" to TastyworksIcon.STRATEGY_ILLUSTRATION_STRADDLE,
    "STRANGLE" to TastyworksIcon.STRATEGY_ILLUSTRATION_STRANGLE,
    "IRON_CONDOR" to TastyworksIcon.STRATEGY_ILLUSTRATION_IRON_CONDOR,
    "BUTTERFLY" to TastyworksIcon.STRATEGY_ILLUSTRATION_BUTTERFLY,
    "JADE_LIZARD" to TastyworksIcon.STRATEGY_ILLUSTRATION_JADE_LIZARD,
    "CALENDAR" to TastyworksIcon.STRATEGY_ILLUSTRATION_CALENDAR,
    "VERTICAL" to TastyworksIcon.STRATEGY_ILLUSTRATION_VERTICAL,
    "COVERED" to TastyworksIcon.STRATEGY_ILLUSTRATION_COVERED
)
