/*
 * Declares a Dagger subcomponent whose methods fill the @Inject members of the quote overview
 * fragments, from chart and header to news, alerts, orders and ratios. A fragment has to pass
 * itself to its matching inject method before it reads any injected field.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.orderchains.view.OrderChainsFragment
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateFragment
import com.zendebex.app.scenes.quoteoverview.QuoteOverviewFragment
import com.zendebex.app.scenes.quoteoverview.about.SymbolDetailsAboutFragment
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListFragment
import com.zendebex.app.scenes.quoteoverview.alerts.filter.QuoteAlertFilterFragment
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.scenes.quoteoverview.details.QuoteDetailsFragment
import com.zendebex.app.scenes.quoteoverview.events.QuoteOverviewEventsFragment
import com.zendebex.app.scenes.quoteoverview.fundamentals.QuoteOverviewFundamentalsFragment
import com.zendebex.app.scenes.quoteoverview.header.QuoteOverviewHeaderFragment
import com.zendebex.app.scenes.quoteoverview.markethealth.QuoteOverviewMarketHealthFragment
import com.zendebex.app.scenes.quoteoverview.news.QuoteOverviewNewsFragment
import com.zendebex.app.scenes.quoteoverview.news.story.NewsStoryFragment
import com.zendebex.app.scenes.quoteoverview.orders.QuoteOverviewOrdersFragment
import com.zendebex.app.scenes.quoteoverview.pager.QuoteOverviewPagerFragment
import com.zendebex.app.scenes.quoteoverview.positions.QuoteOverviewPositionsFragment
import com.zendebex.app.scenes.quoteoverview.ratios.SymbolDetailsRatiosFragment
import dagger.Subcomponent

@Subcomponent
@SessionScope
interface UnderlyingQuoteDetailsComponent {
    /**
     * Dagger picks the overload by the argument's static type and injects the members of that type
     * and its supertypes, but not members added by a subclass. A new fragment type therefore needs
     * its own overload here.
     */
    fun inject(fragment: ChartFragment)
    fun inject(fragment: QuoteDetailsFragment)
    fun inject(fragment: QuoteOverviewFragment)
    fun inject(fragment: QuoteOverviewPagerFragment)
    fun inject(fragment: QuoteOverviewEventsFragment)
    fun inject(fragment: QuoteOverviewOrdersFragment)
    fun inject(fragment: OrderChainsFragment)
    fun inject(fragment: QuoteAlertListFragment)
    fun inject(fragment: QuoteAlertFilterFragment)
    fun inject(fragment: QuoteAlertCreateFragment)
    fun inject(fragment: QuoteOverviewNewsFragment)
    fun inject(fragment: QuoteOverviewFundamentalsFragment)
    fun inject(fragment: QuoteOverviewHeaderFragment)
    fun inject(fragment: QuoteOverviewPositionsFragment)
    fun inject(fragment: NewsStoryFragment)
    fun inject(fragment: UnderlyingQuoteDetailsFragment)
    fun inject(fragment: SymbolDetailsAboutFragment)
    fun inject(fragment: SymbolDetailsRatiosFragment)
    fun inject(fragment: QuoteOverviewMarketHealthFragment)
}
