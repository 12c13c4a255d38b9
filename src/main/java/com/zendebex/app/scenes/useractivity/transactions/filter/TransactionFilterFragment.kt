package com.zendebex.app.scenes.useractivity.transactions.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cylania.trade.model.DaysBack
import com.cylania.trade.model.TransactionFilter
import com.google.android.material.imageview.ShapeableImageView
import com.zendebex.app.R
import com.zendebex.app.scenes.useractivity.setRecyclerViewPadding
import com.zendebex.app.scenes.useractivity.userActivityComponent
import tasty.ui.accounthistory.TransactionFilterState
import tasty.ui.accounthistory.TransactionManager
import javax.inject.Inject

/**
 * Filter panel of the transactions list. Its transaction manager is the one TransactionsFragment
 * also gets, injected when the fragment attaches.
 */
class TransactionFilterFragment : Fragment(R.layout.fragment_user_activity_transaction_filter) {

    @Inject
    lateinit var transactionManager: TransactionManager

    private val rangeAdapter = TransactionSliderAdapter<DaysBack>()
    private val typeAdapter = TransactionSliderAdapter<TransactionFilter>()

    /**
     * The sliders write straight into the manager's filter state, whose every change makes the
     * manager fetch the list again.
     */
    private val filterState: TransactionFilterState
        get() = transactionManager.transactionFilterState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userActivityComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing is signalled through the activity's fragment manager with an empty bundle;
        // TransactionsControllerImpl listens for "CloseHistoryTransactionFilterPanel" and hides the
        // panel.
        view.findViewById<ShapeableImageView>(R.id.close_history_filter_panel_icon).setOnClickListener {
            activity?.supportFragmentManager?.setFragmentResult("CloseHistoryTransactionFilterPanel", bundleOf())
        }

        // The items keep their declaration order, so a slider position is the value's ordinal.
        // This panel has no date fields, so the range slider stops before CUSTOM.
        rangeAdapter.updateTypes(DaysBack.values().filter { it != DaysBack.CUSTOM })
        rangeAdapter.getFilterTitle = { position -> rangeAdapter.filter(position).label }
        setupSlider(view.findViewById(R.id.range_scroll_view), rangeAdapter, { filterState.daysBack.ordinal }) { position ->
            position.getDaysBack()?.let { filterState.daysBack = it }
        }

        typeAdapter.updateTypes(TransactionFilter.values().toList())
        typeAdapter.getFilterTitle = { position -> typeAdapter.filter(position).description }
        setupSlider(view.findViewById(R.id.type_scroll_view), typeAdapter, { filterState.transactionFilter.ordinal }) { position ->
            filterState.transactionFilter = position.getFilter()
        }
    }

    private fun <T> setupSlider(
        recyclerView: RecyclerView,
        sliderAdapter: TransactionSliderAdapter<T>,
        savedPosition: () -> Int,
        onSelected: (Int) -> Unit
    ) {
        setRecyclerViewPadding(activity, recyclerView)
        recyclerView.layoutManager = HorizontalSliderLayoutManager(recyclerView.context).apply {
            onItemSelected = onSelected
            // Scrolls to the saved choice only when the slider holds more items than fit on
            // screen.
            onFilterApplied = { itemsShown ->
                if (sliderAdapter.itemCount > itemsShown) {
                    recyclerView.smoothScrollToPosition(savedPosition())
                }
            }
        }
        // A tap centers the item; the layout manager reports it as selected.
        sliderAdapter.onFilterSelected = { position -> recyclerView.smoothScrollToPosition(position) }
        recyclerView.adapter = sliderAdapter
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
