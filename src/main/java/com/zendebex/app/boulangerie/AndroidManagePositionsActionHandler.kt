/*
 * Implements the mobile position action handler by turning each position action into a trade
 * screen or quote details route on the home coordinator. Trade actions ask the transition helper
 * for a transition context, hand it to onTrade for navigation, and return that context's ready
 * state. Quote-based actions build an underlying quote details route directly and report success.
 * Two actions with nullable inputs return an error state carrying the generic error message
 * instead of navigating when required input is missing.
 */
package com.zendebex.app.boulangerie

import com.cylania.trade.model.BelongsToAccount
import com.cylania.trade.model.Cost
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Quote
import com.cylania.util.RequestState
import com.zendebex.app.R
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsTabFragmentName
import com.zendebex.app.util.stringResourceForId
import dagger.Lazy
import dagger.Reusable
import javax.inject.Inject
import tasty.common.Percent
import tasty.common.Quantity
import tasty.mobile.position.MobileManagePositionActionHandler
import tasty.mobile.trade.TradeViewTransitionContext
import tasty.mobile.trade.TradeViewTransitionHelper

/**
 * The coordinator is injected lazily and only resolved on the first get() inside an action, not
 * when this handler is built.
 */
@Reusable
class AndroidManagePositionsActionHandler @Inject constructor(
    private val homeCoordinator: Lazy<HomeCoordinator>,
    private val tradeViewTransitionHelper: TradeViewTransitionHelper
) : MobileManagePositionActionHandler {

    /**
     * Navigation happens before the state is returned, so the caller receives the ready state of
     * the same context that was routed.
     */
    override fun startBracketOrder(positionEntry: PositionEntry): RequestState {
        tradeViewTransitionHelper.startBracketOrder(positionEntry).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }

    override fun startBracketOrder(positionEntries: List<PositionEntry>): RequestState {
        tradeViewTransitionHelper.startBracketOrder(positionEntries).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }

    /**
     * Every trade action funnels through here; the route carries the whole context, so the trade
     * screen receives whatever the helper prepared.
     */
    private fun onTrade(transitionContext: TradeViewTransitionContext) {
        homeCoordinator.get().trigger(HomeCoordinator.Route.Trade(transitionContext))
    }

    /**
     * The percent target and entries go to the helper unchanged, here without preferred
     * quantities, unlike closePositionEntriesAtProfit.
     */
    override fun closeAtPercent(target: Percent, positionEntries: List<PositionEntry>): RequestState {
        return tradeViewTransitionHelper.closePositionEntryAtProfit(target, positionEntries).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }
    override fun closePositionEntries(entries: List<PositionEntry>): RequestState {
        return tradeViewTransitionHelper.closePositionEntries(entries).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }

    override fun closePositionEntriesAtProfit(
        percent: Percent,
        positionEntries: List<PositionEntry>,
        preferredQuantities: Map<PositionEntry, Quantity>
    ): RequestState {
        return tradeViewTransitionHelper.closePositionEntryAtProfit(
            percent,
            positionEntries,
            preferredQuantities
        ).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }
    /**
     * Only positionEntries is checked for null; percent, quantities, realized gain and total cost
     * go to the helper as they are, nulls included.
     */
    override fun closePositionEntriesAtProfitWithOrderChain(
        percent: Percent?,
        positionEntries: List<PositionEntry>?,
        preferredQuantities: Map<PositionEntry, Quantity>?,
        realizedGain: Cost?,
        totalCost: Cost?
    ): RequestState {
        positionEntries?.let { entries ->
            tradeViewTransitionHelper.closePositionEntriesAtProfitWithOrderChain(
                percent,
                entries,
                preferredQuantities,
                realizedGain,
                totalCost
            ).let { transitionContext ->
                onTrade(transitionContext)
                return transitionContext.readyState
            }
        }
        // Reached only when positionEntries is null, so no route is triggered.
        return RequestState.error(stringResourceForId(id = R.string.error_message))
    }

    override fun openNewTrade(selectedPositionsRaw: List<PositionEntry>): RequestState {
        tradeViewTransitionHelper.startNewTrade(selectedPositionsRaw).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }

    /**
     * Both arguments must be non-null to reach the helper; if either is null nothing is triggered
     * and an error state is returned.
     */
    override fun openOrderEntry(orderEntry: OrderEntry?, belongsToAccount: BelongsToAccount?): RequestState {
        if (orderEntry != null && belongsToAccount != null) {
            tradeViewTransitionHelper.openOrderEntry(orderEntry, belongsToAccount).let { transitionContext ->
                onTrade(transitionContext)
                return transitionContext.readyState
            }
        }
        return RequestState.error(stringResourceForId(id = R.string.error_message))
    }

    /**
     * Opens quote details on the order chains tab; a null quote yields a null security in the
     * route, and success is returned without checking the outcome.
     */
    override fun orderChains(quote: Quote?): RequestState {
        homeCoordinator.get().trigger(
            HomeCoordinator.Route.UnderlyingQuoteDetails(
                show = true,
                security = quote?.security,
                type = HomeCoordinator.QuoteDetailsBundlePairType.DisplayingTab(
                    UnderlyingQuoteDetailsTabFragmentName.ORDER_CHAINS
                )
            )
        )

        return RequestState.success()
    }

    /**
     * Wraps the single entry in a one-element list so it takes the same roll path as
     * quickRollEntries.
     */
    override fun quickRoll(positionEntry: PositionEntry): RequestState {
        tradeViewTransitionHelper.rollPositionEntries(listOf(positionEntry)).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }

    override fun quickRollEntries(positionEntries: List<PositionEntry>): RequestState {
        tradeViewTransitionHelper.rollPositionEntries(positionEntries).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }

    /**
     * Same route as orderChains but with no tab type, and likewise always reports success.
     */
    override fun quoteDetails(quote: Quote?): RequestState {
        homeCoordinator.get().trigger(
            HomeCoordinator.Route.UnderlyingQuoteDetails(
                show = true,
                security = quote?.security
            )
        )

        return RequestState.success()
    }

    override fun startRollFutures(positionEntry: PositionEntry): RequestState {
        tradeViewTransitionHelper.startFuturesRoll(positionEntry).let { transitionContext ->
            onTrade(transitionContext)
            return transitionContext.readyState
        }
    }

    /**
     * Selects the working orders view with its flag set to true; success is returned regardless of
     * what the route does.
     */
    override fun workingOrders(quote: Quote?): RequestState {
        homeCoordinator.get().trigger(
            HomeCoordinator.Route.UnderlyingQuoteDetails(
                show = true,
                security = quote?.security,
                type = HomeCoordinator.QuoteDetailsBundlePairType.WorkingOrders(true)
            )
        )

        return RequestState.success()
    }
}
