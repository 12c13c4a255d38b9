/*
 * Bundles twenty order-entry collaborators into one object, so a consumer can take a single
 * constructor-injected value instead of each dependency separately. Each field is a dagger Lazy,
 * which defers building the underlying instance until its get() is first called and then returns
 * that same instance on later calls through the same wrapper. Nothing here calls get(), so
 * building this class creates none of the wrapped objects; callers that touch only a few fields
 * never build the rest. The two Factory fields supply factories rather than finished helpers, so
 * callers still build the text helpers from them.
 */
package com.zendebex.app.boulangerie

import com.cylania.fiftypercentpop.FiftyPercentPopManager
import com.cylania.orderEntry.builder.OrderEntryBuilder
import com.cylania.strategy.service.detection.StrategyPlayDetectionService
import com.cylania.tw.amargination.TwAmarginationDryRunManager
import com.cylania.ui.orderEntry.MarketChangedTracker
import com.cylania.ui.orderEntry.StructureChangedTracker
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import com.cylania.ui.orderEntry.manager.OrderEntryManager
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState

import dagger.Lazy

import javax.inject.Inject

import tasty.mobile.OrderEntryOrderFormStateHelper
import tasty.mobile.trade.EstimatedDollarAmountTextHelper
import tasty.mobile.trade.EstimatedFractionalQuantityTextHelper
import tasty.mobile.trade.TradeViewTransitionHelper
import tasty.ui.orderentry.complex.BracketOrderEntryManager
import tasty.ui.orderentry.table.TableExpirationRangeState

/**
 * The suppression lets the twenty-parameter injected constructor pass the LongParameterList rule
 * of a linter such as detekt. Being a data class, equals, hashCode and toString work on the Lazy
 * wrappers themselves and never call get().
 */
@Suppress("LongParameterList")
data class BoulangerieTradeModels @Inject constructor(
    val orderEntryBuilder: Lazy<OrderEntryBuilder>,
    val orderEntryLoadingState: Lazy<OrderEntryLoadingState>,
    val orderEntryManager: Lazy<OrderEntryManager>,
    val orderEntryPricingState: Lazy<OrderEntryPricingState>,
    val orderEntryTimeInForceState: Lazy<OrderEntryTimeInForceState>,
    val orderEntryMutatorHelper: Lazy<OrderEntryMutationHelper>,
    val structureChangedTracker: Lazy<StructureChangedTracker>,
    val orderEntryPriceStepHelper: Lazy<OrderEntryPriceStepHelper>,
    val orderEntryStatisticsState: Lazy<OrderEntryStatisticsState>,
    val fiftyPercentPopManager: Lazy<FiftyPercentPopManager>,
    val tradeViewTransitionHelper: Lazy<TradeViewTransitionHelper>,
    val bracketOrderEntryManager: Lazy<BracketOrderEntryManager>,
    val twAmarginationDryRunManager: Lazy<TwAmarginationDryRunManager>,
    val orderEntryOptionChainState: Lazy<OrderEntryOptionChainState>,
    val strategyPlayDetectionService: Lazy<StrategyPlayDetectionService>,
    val tableExpirationRangeState: Lazy<TableExpirationRangeState>,
    val estimatedDollarAmountTextHelperFactory: Lazy<EstimatedDollarAmountTextHelper.Factory>,
    val estimatedQuantityTextHelperFactory: Lazy<EstimatedFractionalQuantityTextHelper.Factory>,
    val marketChangedTracker: Lazy<MarketChangedTracker>,
    val orderEntryOrderFormStateHelper: Lazy<OrderEntryOrderFormStateHelper>,
)
