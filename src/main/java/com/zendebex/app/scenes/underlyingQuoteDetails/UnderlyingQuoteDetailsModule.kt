/*
 * Wires the underlying-quote-details scene into Dagger. Interface implementations are bound to
 * their interfaces, and a qualified ChartDelegate is exposed. Each listed ViewModel subclass is
 * added to a multibound map of ViewModel bindings, keyed by the class passed to @ViewModelKey.
 * Code that injects that map can then look up and build a ViewModel by its class, as long as every
 * constructor dependency can be resolved in the installing component.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import androidx.lifecycle.ViewModel

import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.orderchains.OrderChainsController
import com.zendebex.app.scenes.orderchains.OrderChainsControllerImpl
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinatorImpl
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewViewModel
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.scenes.quoteoverview.SymbolDetailsViewModel
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel
import com.zendebex.app.scenes.quoteoverview.chart.ChartDelegate
import com.zendebex.app.scenes.quoteoverview.chart.ChartViewModel
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsViewModel
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteFundamentalsViewModel
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthViewModel
import com.zendebex.app.scenes.quoteoverview.news.QuoteNewsViewModel
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryViewModel
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersViewModel
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerViewModel
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsAdapter
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsAdapterImpl
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.multibindings.IntoMap

import javax.inject.Named

@Module
abstract class UnderlyingQuoteDetailsModule {

    /**
     * Every request for OrderChainsController receives an OrderChainsControllerImpl, and the
     * impl's own dependencies must be available in the same component.
     */
    @Binds
    abstract fun bindOrderChainsController(impl: OrderChainsControllerImpl): OrderChainsController

    @Binds
    abstract fun bindQuoteOverviewPositionsAdapter(impl: QuoteOverviewPositionsAdapterImpl): QuoteOverviewPositionsAdapter

    companion object {
        @Provides
        @Reusable
        @Named("underlyingQuoteDetails")
        fun provideChartDelegate(chartDelegate: ChartDelegate): ChartDelegate = chartDelegate
    }

    @Binds
    @IntoMap
    @ViewModelKey(UnderlyingQuoteDetailsViewModel::class)
    abstract fun bindUnderlyingQuoteDetailsViewModel(
        underlyingQuoteDetailsViewModel: UnderlyingQuoteDetailsViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteOverviewPagerViewModel::class)
    abstract fun bindQuoteOverviewPagerViewModel(
        quoteOverviewPagerViewModel: QuoteOverviewPagerViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteOverviewOrdersViewModel::class)
    abstract fun bindQuoteOverviewOrdersViewModel(
        quoteOverviewOrdersViewModel: QuoteOverviewOrdersViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteOverviewPositionsViewModel::class)
    abstract fun bindQuoteOverviewPositionsViewModel(
        quoteOverviewPositionsViewModel: QuoteOverviewPositionsViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteOverviewMarketHealthViewModel::class)
    abstract fun bindQuoteOverviewMarketHealthViewModel(
        quoteOverviewMarketHealthViewModel: QuoteOverviewMarketHealthViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteDetailsViewModel::class)
    abstract fun bindQuoteDetailsViewModel(
        quoteDetailsViewModel: QuoteDetailsViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteOverviewViewModel::class)
    abstract fun bindQuoteOverviewViewModel(
        quoteOverviewViewModel: QuoteOverviewViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChartViewModel::class)
    abstract fun bindChartViewModel(
        chartViewModel: ChartViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteFundamentalsViewModel::class)
    abstract fun bindQuoteFundamentalsViewModel(
        quoteFundamentalsViewModel: QuoteFundamentalsViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(QuoteNewsViewModel::class)
    abstract fun bindQuoteNewsViewModel(
        quoteNewsViewModel: QuoteNewsViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsStoryViewModel::class)
    abstract fun bindNewsStoryViewModel(
        newsStoryViewModel: NewsStoryViewModel
    ): ViewModel

    /**
     * This is a plain interface binding placed among the map entries, not a map entry itself, so
     * QuoteAlertCoordinator is injected directly as QuoteAlertCoordinatorImpl.
     */
    @Binds
    abstract fun bindQuoteAlertListCoordinator(impl: QuoteAlertCoordinatorImpl): QuoteAlertCoordinator

    @Binds
    @IntoMap
    @ViewModelKey(QuoteAlertListViewModel::class)
    abstract fun bindQuoteAlertListViewModel(
        quoteAlertListViewModel: QuoteAlertListViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SymbolDetailsViewModel::class)
    abstract fun bindSymbolDetailsViewModel(
        symbolDetailViewModel: SymbolDetailsViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SelectedSecurityViewModel::class)
    abstract fun bindSelectedSecurityViewModel(
        selectedSecurityViewModel: SelectedSecurityViewModel
    ): ViewModel
}
