/*
 * Declares the follow-trades delegate contract on top of BoulangerieDelegate and
 * BoulangerieOnDelegate. Loading and filter flags are exposed as Compose MutableState. The order
 * type and the date range each have a read call paired with a write call. Builders turn traders
 * and public orders into view models, and disclaimer checks come with matching update calls.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.runtime.MutableState

import com.cylania.tastylive.TastyliveStreams
import com.cylania.util.WrappedRequestState
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate

import kotlin.Unit

import tasty.follow.model.PublicOrder
import tasty.follow.model.PublicOrderDateRange
import tasty.follow.model.PublicOrderType
import tasty.follow.model.PublicOrders
import tasty.follow.model.Traders
import tasty.mobile.trade.TradeViewTransitionContext

interface FollowBoulangerieDelegate : BoulangerieDelegate, BoulangerieOnDelegate {
    /**
     * Compose code that reads this MutableState recomposes whenever the flag is changed, and the
     * same holds for isFilterActive.
     */
    fun isInitialLoading(): MutableState<Boolean>
    fun fetchLiveVideoStreams(): WrappedRequestState<TastyliveStreams>
    fun orderType(): PublicOrderType
    fun setOrderType(orderType: PublicOrderType)
    fun dateRange(): PublicOrderDateRange
    fun updateDateRange(dateRange: PublicOrderDateRange)
    /**
     * Both the Traders argument and the returned list are nullable.
     */
    fun tradersImageViewModels(traders: Traders?): List<TradersImageViewModel>?
    fun publicOrderItemViewModels(): List<FollowTradesItemViewModel>
    /**
     * The callback is typed to receive the PublicOrder that a duplicate click concerns.
     */
    fun createPublicOrderDelegates(publicOrders: PublicOrders?, onDuplicateClickedCallback: (PublicOrder) -> Unit)
    fun clearHiddenTraders()
    fun duplicatePublicOrder(publicOrder: PublicOrder): TradeViewTransitionContext
    fun hasAcceptedFollowDisclaimer(): Boolean
    fun updateFollowDisclaimerAcceptedDate()
    /**
     * The duplicate-trade disclaimer is kept apart from the follow disclaimer check and has its
     * own update call.
     */
    fun hasAcceptedDuplicateFollowTradeDisclaimer(): Boolean
    fun updateDuplicateFollowTradeDisclaimer()
    fun fetchTradersAndOrders()
    fun updateTrader(traders: Traders?)
    fun refreshTraders()
    fun updateTradersExperienceLevel(filterAction: TradesFilterAction)
    fun isFilterActive(): MutableState<Boolean>
    fun resetFilters()
}
