package com.zendebex.app.scenes.useractivity.transactions.filter

import com.cylania.trade.model.DaysBack
import com.cylania.trade.model.TransactionFilter

private fun Int.getDaysBack(): DaysBack? {
    // An out-of-range index yields null rather than throwing.
    return DaysBack.values().getOrNull(this)
}

private fun Int.getFilter(): TransactionFilter {
    // Unlike the days-back lookup, an out-of-range index throws.
    return TransactionFilter.values()[this]
}
