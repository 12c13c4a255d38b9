/*
 * Backs a RecyclerView of position entries, picking one of two layouts per entry and tracking live
 * view holders so they can be torn down. Entries arrive through updatePositionEntries, which
 * replaces the whole list and redraws it. getItemViewType then picks the layout,
 * onCreateViewHolder inflates it with the updated theme, and onBindViewHolder hands the entry to
 * the holder. Holders are tracked when created or rebound, dropped when recycled, and tearDown
 * releases whatever is still tracked.
 */
package com.zendebex.app.scenes.quoteoverview.positions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.trade.model.PositionEntry
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.withUpdatedTheme
import javax.inject.Inject
import tasty.ui.position.SelectedPositionsManager

class QuoteOverviewPositionsAdapterImpl @Inject constructor(
    private val selectedPositionsManager: SelectedPositionsManager
): RecyclerView.Adapter<QuoteOverviewPositionsViewHolder>(), QuoteOverviewPositionsAdapter {

    companion object {
        const val UNDERLYING_LIKE_VIEW_TYPE = 1
        const val OPTION_LIKE_VIEW_TYPE = 2
    }

    /**
     * Kept in the order the caller gives; the adapter never sorts it.
     */
    private val positionEntries = ArrayList<PositionEntry>()
    private val tearDownables = ArrayList<TearDownable>()

    override fun onBindViewHolder(holder: QuoteOverviewPositionsViewHolder, position: Int) {
        // A holder reused after recycling was dropped from tracking, so it is tracked again here.
        if (holder !in tearDownables) tearDownables.add(holder)
        val item = positionEntries[position]
        holder.bind(item)
    }

    /**
     * The layout matches getItemViewType: underlying-like entries get the stock-like layout, and
     * option-like entries get the option-like layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteOverviewPositionsViewHolder {
        val layoutRes = when (viewType) {
            UNDERLYING_LIKE_VIEW_TYPE -> R.layout.view_quote_overview_positions_stock_like_item
            OPTION_LIKE_VIEW_TYPE -> R.layout.view_quote_overview_positions_option_like_item
            else -> throw UnsupportedOperationException("Unsupported view type")
        }
        val themedContext = parent.context.withUpdatedTheme()
        val view = LayoutInflater.from(themedContext).inflate(layoutRes, parent, false)
        val viewHolder = QuoteOverviewPositionsViewHolder(view, selectedPositionsManager)
        tearDownables.add(viewHolder)
        return viewHolder
    }

    override fun onViewRecycled(holder: QuoteOverviewPositionsViewHolder) {
        super.onViewRecycled(holder)
        holder.safeTearDown()
        tearDownables.runCatching { remove(holder) }
    }

    override fun getItemCount(): Int = positionEntries.size

    /**
     * An entry that is neither underlying-like nor option-like throws, so every entry passed in
     * must be one of the two.
     */
    override fun getItemViewType(position: Int): Int {
        val item = positionEntries[position]
        return when {
            item.isUnderlyingLike() -> UNDERLYING_LIKE_VIEW_TYPE
            item.isOptionLike() -> OPTION_LIKE_VIEW_TYPE
            else -> throw UnsupportedOperationException("Unsupported view type")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Tears down every tracked holder first, then empties both lists, so a later teardown finds
     * nothing left to release.
     */
    override fun tearDown() {
        safeTearDown(*tearDownables.toTypedArray())
        tearDownables.runCatching { clear() }
        positionEntries.runCatching { clear() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updatePositionEntries(sortedEntries: List<PositionEntry>?) {
        // A null list is ignored and the current rows stay shown, while an empty list clears every
        // row.
        if (sortedEntries != null) {
            positionEntries.clear()
            positionEntries.addAll(sortedEntries)
            notifyDataSetChanged()
        }
    }
}
