package com.zendebex.app.scenes.watchlist.filter

import com.cylania.trade.model.Quote
import com.zendebex.app.R
import com.zendebex.app.compose.reusable.SegmentedButtonOption

import tasty.ui.WatchlistTableState
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.FixedWatchlistColumnType
import tasty.ui.boule.table.WatchlistColumnType

private fun WatchlistTableState.UpcomingEvents.getUpcomingEventsTitle(): Int {
    return when (this) {
        WatchlistTableState.UpcomingEvents.ALL -> R.string.watchlist_filter_show_all
        WatchlistTableState.UpcomingEvents.EARNINGS_ONLY -> R.string.watchlist_filter_earnings_only
        WatchlistTableState.UpcomingEvents.DIVIDENDS_ONLY -> R.string.watchlist_filter_dividends_only
    }
}

/**
 * Sets each option's position in the segmented button, which must match the order the options are
 * listed in. The when is exhaustive, so a new enum value will not compile until it gets an index.
 */
private fun WatchlistTableState.UpcomingEvents.getIndex(): Int {
    return when (this) {
        WatchlistTableState.UpcomingEvents.ALL -> 0
        WatchlistTableState.UpcomingEvents.EARNINGS_ONLY -> 1
        WatchlistTableState.UpcomingEvents.DIVIDENDS_ONLY -> 2
    }
}

private fun WatchlistTableState.UpcomingEvents.getOptionItem(): SegmentedButtonOption<WatchlistTableState.UpcomingEvents> {
    return SegmentedButtonOption(getIndex(), getUpcomingEventsTitle(), this)
}

/**
 * Returns null for any column without a sort label, including all columns not named here.
 */
fun BouleColumnType<Quote>.getSortTitle(): Int? {
    return when (this) {
        FixedWatchlistColumnType.SYMBOL ->  R.string.watchlist_sort_symbol
        WatchlistColumnType.NET_CHANGE ->  R.string.watchlist_sort_change
        WatchlistColumnType.NET_CHANGE_PERCENT ->  R.string.watchlist_sort_change_percent
        WatchlistColumnType.LAST -> R.string.watchlist_sort_last
        WatchlistColumnType.IV_RANK -> R.string.watchlist_sort_ivr
        else -> null
    }
}
