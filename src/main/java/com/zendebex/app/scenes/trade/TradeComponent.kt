/*
 * Declares a session-scoped Dagger subcomponent that fills the injected fields of fourteen
 * trade-related fragments, plus a top-level accessor for it. The accessor calls a private function
 * variable that by default returns the App's twComponent. Every call therefore yields whatever
 * that property currently returns, with no caching here. A fragment must pass itself to the
 * matching inject overload before reading its injected fields.
 */
package com.zendebex.app.scenes.trade

import com.cylania.util.SessionScope
import com.zendebex.app.App
import com.zendebex.app.fragment.DatePickerFragment
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment
import com.zendebex.app.scenes.trade.confirmationV2.OrderConfirmationFragmentV2
import com.zendebex.app.scenes.trade.header.TradeInformationFragment
import com.zendebex.app.scenes.trade.options.OptionsTradeFragment
import com.zendebex.app.scenes.trade.strategyselector.StrategySelectorFragment
import com.zendebex.app.scenes.trade.underlying.UnderlyingTradeFragment
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment
import com.zendebex.app.scenes.trade.underlying.input.NumericalInputPadFragment
import com.zendebex.app.scenes.trade.underlying.input.numberpad.NumberPadFragment
import com.zendebex.app.scenes.trade.underlying.rollfutures.RollFuturesFragment
import com.zendebex.app.scenes.trade.underlying.zeroHash.ZeroHashDialogFragment

import dagger.Subcomponent

@SessionScope
@Subcomponent
interface TradeComponent {

    fun inject(fragment: DatePickerFragment)
    fun inject(fragment: TradeFragment)
    fun inject(fragment: CostsAndChargesFragment)
    fun inject(fragment: OrderConfirmationFragment)
    fun inject(fragment: OrderConfirmationFragmentV2)
    fun inject(fragment: TradeInformationFragment)
    fun inject(fragment: OptionsTradeFragment)
    fun inject(fragment: StrategySelectorFragment)
    fun inject(fragment: UnderlyingTradeFragment)
    fun inject(fragment: UnderlyingTradeContentFragment)
    fun inject(fragment: NumericalInputPadFragment)
    fun inject(fragment: NumberPadFragment)
    fun inject(fragment: RollFuturesFragment)
    fun inject(fragment: ZeroHashDialogFragment)
}

/**
 * This is held as a var so the builder can be swapped within this file, and it reads twComponent
 * on each call.
 */
private var tradeBuilder: (App) -> TradeComponent = { it.twComponent }

/**
 * The argument defaults to App.instance, so callers can omit it once that singleton is set.
 */
fun tradeComponent(application: App = App.instance): TradeComponent = tradeBuilder(application)
