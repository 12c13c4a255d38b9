package com.zendebex.app.scenes.useractivity.transactions.filter

import android.content.Context
import androidx.fragment.app.Fragment
import com.cylania.trade.model.DaysBack
import com.cylania.trade.model.TransactionFilter
import com.zendebex.app.scenes.useractivity.userActivityComponent
import tasty.ui.accounthistory.TransactionManager
import javax.inject.Inject

/**
 * Filter panel of the transactions list. Its transaction manager is the one TransactionsFragment
 * also gets, injected when the fragment attaches.
 */
class TransactionFilterFragment : Fragment() {

    @Inject
    lateinit var transactionManager: TransactionManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userActivityComponent().inject(this)
    }
}

private fun Int.getDaysBack(): DaysBack? {
    // An out-of-range index yields null rather than throwing.
    return DaysBack.values().getOrNull(this)
}

private fun Int.getFilter(): TransactionFilter {
    // Unlike the days-back lookup, an out-of-range index throws.
    return TransactionFilter.values()[this]
}
