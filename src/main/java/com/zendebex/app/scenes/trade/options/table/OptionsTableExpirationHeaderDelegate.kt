/*
 * Declares the contract for the header above a selected expiration in the options table. It covers
 * Compose state for the indicator row, the last price or IVR and the expected move text, plus the
 * entry, expiration and detail data the header reads, and it inherits BoulangerieDelegate.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.cylania.trade.model.OptionExpiration
import com.cylania.trade.model.QuoteExpiration
import com.cylania.util.RequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.util.BouleState
import tasty.ui.boule.UiViewAdapter
import tasty.ui.orderentry.table.OptionExpirationDetailData
import tasty.ui.orderentry.table.ProTableExpirationEntry

/**
 * # OptionsTableExpirationHeaderDelegate
 * This class is responsible for managing all selected option [OptionExpiration] header related
 * business logic.
 */
interface OptionsTableExpirationHeaderDelegate : BoulangerieDelegate {
    val headerIndicatorsState: State<OptionChainHeaderIndicatorsModel>
    var lastPriceOrIvrState: BouleState<UiViewAdapter, QuoteExpiration>
    var expirationEntry: ProTableExpirationEntry?
    var optionExpiration: OptionExpiration?
    var expirationDetailData: OptionExpirationDetailData?
    var expectedMoveRangeState: MutableState<String>
    /**
     * Optional callback that takes an expiration and returns a RequestState. It may be left null.
     */
    var expectedMoveFor: ((OptionExpiration) -> RequestState)?

    fun onReady()
    fun setLastPriceOrIvrState(isFutures: Boolean): BouleState<UiViewAdapter, QuoteExpiration>
    fun updateIndicatorsState()
}
