/*
 * Helpers for the quote overview: an upcoming-events check that applies only to stock quotes, and
 * the icon used for each pager fragment.
 */
package com.zendebex.app.scenes.quoteoverview

import com.cylania.trade.model.Quote
import com.cylania.trade.model.StockQuote
import com.cylania.trade.util.StockUtil
import com.zendebex.app.scenes.quoteoverview.pager.FragmentName
import tasty.icon.TastyworksIcon

/**
 * Null and non-stock quotes give false without calling StockUtil.
 */
fun hasEarning(quote: Quote?) = quote is StockQuote && StockUtil.hasUpcomingEvents(quote)

/**
 * Only the listed fragment names map to an icon, and looking up any other name returns null.
 */
val quoteOverviewIconMap = mapOf(
    FragmentName.CHART to TastyworksIcon.CHART,
    FragmentName.MARKET_HEALTH to TastyworksIcon.DATA,
    FragmentName.QUOTE_DETAILS to TastyworksIcon.DETAILS,
    FragmentName.FUNDAMENTALS to TastyworksIcon.FUNDAMENTALS,
    FragmentName.EVENTS to TastyworksIcon.EVENTS,
    FragmentName.ORDERS to TastyworksIcon.ORDER_BOOK,
    FragmentName.POSITIONS to TastyworksIcon.POSITIONS,
    FragmentName.NEWS to TastyworksIcon.NEWS,
)
