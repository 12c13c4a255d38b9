/*
 * Drives a RecyclerView that shows the grouped positions table. Each entry returned by
 * sortedEntries() is mapped by its runtime type to a view-type id. onCreateViewHolder builds the
 * matching holder, and a per-type bind method fills it with the shared column pages, table view
 * state and cellWidth. Taps either change this adapter's own state (expand/collapse, selection,
 * redraw) or are forwarded through the public callbacks. Each holder created for a supported type
 * is tracked in tearDownables: recycled holders are torn down and dropped, rebound holders are
 * re-added, and tearDown releases whatever is still tracked.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.positions.PositionsUtils
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder
import com.zendebex.app.scenes.positions.content.PositionsContentAdapter
import com.zendebex.app.util.Log
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.EmptyViewHolder
import java.util.concurrent.CancellationException
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.BondPositionTablePositionRowEntry
import tasty.ui.position.model.PositionTableCategoryHeaderRowEntry
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry
import tasty.ui.position.model.PositionTablePositionRowEntry
import tasty.ui.position.model.PositionTableRowEntry
import tasty.ui.position.model.PositionTableUniqueRowEntry
import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry

/**
 * tearDownables defaults to a new list; a caller that passes its own list shares it with this
 * adapter, and tearDown empties it.
 */
class PositionsGroupedAdapter(
    private val tableViewState: MobileTableViewState,
    private val columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>,
    private val selectedPositionsManager: SelectedPositionsManager,
    private val tearDownables: MutableList<TearDownable> = mutableListOf()
) : PositionsContentAdapter, RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount reads the differ's current list, so the row count changes only when the differ
     * publishes a new list to this adapter.
     */
    override val differ = AsyncListDiffer(this, PositionsUtils.differCallback)

    /**
     * Runs only from the listener callback that bindPosition gives each position row, after every
     * row has been redrawn.
     */
    override var onPositionLeftTap: (() -> Unit)? = null
    /**
     * Both underlying and position rows call this only when their entry's underlyingSecurity is
     * non-null, so a row without a security ignores the tap.
     */
    override var onPositionRightTap: ((security: Security, column: BouleColumnType<BasePositionRowEntry>) -> Unit)? = null

    /**
     * Both working order summary holder kinds pass entry.underlyingSecurity unchanged, so the
     * callback must accept null.
     */
    override var onWorkingOrderSummaryClickCallback: ((security: Security?) -> Unit)? = null

    /**
     * Handed unchanged to group header, category header, underlying and position holders; bond and
     * working order rows never receive it.
     */
    override var cellWidth: ((id: Int, y_position: Int) -> Int)? = null

    companion object {
        /**
         * getItemViewType returns this for any entry type not listed below, so onCreateViewHolder
         * builds an EmptyViewHolder and onBindViewHolder only logs an error.
         */
        const val UNSUPPORTED = -1
        const val UNDERLYING_VIEW_TYPE = 1
        const val POSITION_VIEW_TYPE = 2
        const val WORKING_ORDER_SUMMARY_VIEW_TYPE = 3
        const val WORKING_ORDER_SUMMARY_HEADER_VIEW_TYPE = 4
        const val BOND_POSITION_VIEW_TYPE = 5
        const val POSITION_GROUP_HEADER_TYPE = 6
        const val POSITION_CATEGORY_HEADER_TYPE = 7
    }

    /**
     * Toggling a group's selection can change rows other than this header, so the tap redraws the
     * whole list instead of one row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindGroupHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = sortedEntries()[position] as PositionTableGroupHeaderRowEntry
        (holder as PositionGroupHeaderViewHolder).bind(
            columnPages,
            entry,
            tableViewState,
            cellWidth,
            {
                // The toggle must run before the redraw so rebound rows read the new selection
                // from selectedPositionsManager.
                selectedPositionsManager.toggle(entry)
                notifyDataSetChanged()
            }
        )
    }

    private fun bindCategoryHeader(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = sortedEntries()[position] as PositionTableCategoryHeaderRowEntry
        (holder as PositionCategoryHeaderViewHolder).bind(
            columnPages, entry,
            tableViewState,
            {
                // The position is read when the tap happens, not captured at bind time, because
                // rows may have moved since binding.
                entry.toggle()
                // Only this header row is redrawn here, unlike the group header, which redraws
                // every row.
                notifyItemChanged(holder.absoluteAdapterPosition)
            },
            cellWidth
        )
    }

    private fun bindUnderlying(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UnderlyingPositionViewHolder).let {
            val entry = sortedEntries()[position] as PositionTableUniqueRowEntry
            it.bind(
                columnPages,
                entry,
                tableViewState,
                entry.underlyingSecurity,
                {
                    // The expanded state changes first, so the isExpanded check below sees the new
                    // state.
                    entry.toggle()
                    notifyItemChanged(holder.absoluteAdapterPosition)

                    // collapsing a header drops the selection of its hidden positions
                    if (!entry.isExpanded) {
                        deselectPositions(entry)
                    }
                },
                { column ->
                    entry.underlyingSecurity?.let {
                        // The right tap passes the tapped column along with the security, so the
                        // receiver knows which cell was hit.
                        onPositionRightTap?.invoke(it, column)
                    }
                },
                cellWidth
            )
        }
    }

    /**
     * notifyDataSetChanged is used inside the row's listener callback below.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindPosition(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PositionViewHolder).let {
            val positionEntry = sortedEntries()[position] as PositionTableRowEntry

            // True only when the row above is a unique row entry and not a group header; at
            // position 0 getOrNull returns null, so the result is false.
            val previousIsHeader = sortedEntries().getOrNull(position - 1) is PositionTableUniqueRowEntry && sortedEntries().getOrNull(position - 1) !is PositionTableGroupHeaderRowEntry

            val nextPositionEntry = sortedEntries().getOrNull(position + 1)

            // At the last row getOrNull gives null and this is false. For rows [unique, position,
            // working order summary], binding index 1 gives Pair(true, true).
            val nextIsHeader = nextPositionEntry is PositionTableUniqueRowEntry
                    || nextPositionEntry is SimpleWorkingOrderSummaryPositionTableRowEntry

            it.bind(
                columnPages,
                positionEntry,
                tableViewState,
                selectedPositionsManager,
                // whether the rows directly above and below are headers
                Pair(previousIsHeader, nextIsHeader),
                { column ->
                    positionEntry.underlyingSecurity?.let {
                        onPositionRightTap?.invoke(it, column)
                    }
                },
                cellWidth,
            )

            // A failure while wiring the row's listeners is logged and swallowed, so the row still
            // keeps the data bound above.
            it.runCatching {
                setupListeners(positionEntry, selectedPositionsManager, {
                    notifyDataSetChanged()
                    onPositionLeftTap?.invoke()
                })
            }.exceptionOrNull()?.let { error ->
                when (error) {
                    is CancellationException -> {
                        // A cancellation is logged with a fixed message instead of the exception
                        // itself.
                        Log.w("Cancellation exception caught")
                    }
                    else -> {
                        Log.w(error)
                    }
                }
            }
        }
    }

    /**
     * Bond rows get only their entry: no column pages, callbacks or cellWidth.
     */
    private fun bindBondPosition(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BondPositionViewHolder).bind(sortedEntries()[position] as BondPositionTablePositionRowEntry)
    }

    private fun bindWorkingOrderSummaryHeader(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and non-header working order summaries differ only in holder type; both route
        // taps to the same callback.
        val entry = sortedEntries()[position] as SimpleWorkingOrderSummaryPositionTableRowEntry
        (holder as SimpleWorkingOrderSummaryHeaderViewHolder).bind(
            entry,
            {
                onWorkingOrderSummaryClickCallback?.invoke(entry.underlyingSecurity)
            }
        )
    }

    private fun bindWorkingOrderSummary(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = sortedEntries()[position] as SimpleWorkingOrderSummaryPositionTableRowEntry
        (holder as SimpleWorkingOrderSummaryViewHolder).bind(
            entry,
            {
                onWorkingOrderSummaryClickCallback?.invoke(entry.underlyingSecurity)
            }
        )
    }

    /**
     * Skips entries that are not currently selected, so deselect is called only for selected ones.
     * An empty entry set does nothing.
     */
    fun deselectPositions(header: PositionTableUniqueRowEntry) {
        header.uniquePositionEntries.entries.forEach {
            if (selectedPositionsManager.selectedPositions.contains(it)) {
                selectedPositionsManager.deselect(it)
            }
        }
    }

    /**
     * Row count comes from differ.currentList, while the bind methods index sortedEntries(), so
     * both must have the same length.
     */
    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // Branches are tested in order and the first match wins, so an entry matching several
        // types gets the earliest one; group and category headers are tested before
        // PositionTableUniqueRowEntry.
        return when (val entry = sortedEntries()[position]) {
            is BondPositionTablePositionRowEntry -> BOND_POSITION_VIEW_TYPE
            is PositionTableCategoryHeaderRowEntry -> POSITION_CATEGORY_HEADER_TYPE
            is PositionTableGroupHeaderRowEntry -> POSITION_GROUP_HEADER_TYPE
            is PositionTableUniqueRowEntry -> UNDERLYING_VIEW_TYPE
            is SimpleWorkingOrderSummaryPositionTableRowEntry -> if (entry.isHeader) {
                WORKING_ORDER_SUMMARY_HEADER_VIEW_TYPE
            } else {
                WORKING_ORDER_SUMMARY_VIEW_TYPE
            }
            is PositionTablePositionRowEntry -> POSITION_VIEW_TYPE
            else -> UNSUPPORTED
        }
    }

    /**
     * Tears down a recycled holder and stops tracking it, so tearDown does not release it a second
     * time.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val tearDownable = holder as? TearDownable
        tearDownable.safeTearDown()
        // A holder that is not TearDownable gives null, and the list simply finds nothing to
        // remove.
        runCatching { tearDownables.remove(holder as? TearDownable) }
    }

    /**
     * A holder that was recycled and then rebound is tracked again; the membership check stops a
     * duplicate when a new holder, already added at creation, is bound for the first time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TearDownable)?.let { if (it !in tearDownables) tearDownables.add(it) }
        // The view type is worked out again from the entry at this position, and each branch casts
        // both the holder and the entry to the types it expects.
        when (getItemViewType(position)) {
            UNDERLYING_VIEW_TYPE -> bindUnderlying(holder, position)
            POSITION_VIEW_TYPE -> bindPosition(holder, position)
            WORKING_ORDER_SUMMARY_VIEW_TYPE -> bindWorkingOrderSummary(holder, position)
            WORKING_ORDER_SUMMARY_HEADER_VIEW_TYPE -> bindWorkingOrderSummaryHeader(holder, position)
            BOND_POSITION_VIEW_TYPE -> bindBondPosition(holder, position)
            POSITION_GROUP_HEADER_TYPE -> bindGroupHeader(holder, position)
            POSITION_CATEGORY_HEADER_TYPE -> bindCategoryHeader(holder, position)
            else -> Log.e("Unsupported view type: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder below is built from this themed context.
        val context = parent.context.withUpdatedTheme()

        return when (viewType) {
            UNDERLYING_VIEW_TYPE -> {
                UnderlyingPositionViewHolder(
                    LayoutInflater.from(context.withUpdatedTheme())
                        .inflate(R.layout.positions_underlying_position_item, parent, false)
                ).also {
                    tearDownables.add(it)
                }
            }
            POSITION_VIEW_TYPE -> {
                // Position rows are built in code as a PositionRowView instead of being inflated
                // from a layout.
                PositionViewHolder(
                    PositionRowView(context)
                ).also {
                    tearDownables.add(it)
                }
            }
            WORKING_ORDER_SUMMARY_VIEW_TYPE -> {
                SimpleWorkingOrderSummaryViewHolder(
                    LayoutInflater.from(context.withUpdatedTheme())
                        .inflate(R.layout.positions_simple_working_order_summary_item, parent, false)
                ).also {
                    tearDownables.add(it)
                }
            }
            WORKING_ORDER_SUMMARY_HEADER_VIEW_TYPE -> {
                SimpleWorkingOrderSummaryHeaderViewHolder(
                    LayoutInflater.from(context.withUpdatedTheme())
                        .inflate(R.layout.positions_simple_working_order_summary_header_item, parent, false)
                ).also {
                    tearDownables.add(it)
                }
            }
            BOND_POSITION_VIEW_TYPE -> {
                BondPositionViewHolder(
                    LayoutInflater.from(context.withUpdatedTheme())
                        .inflate(R.layout.positions_grouped_bond_position_item, parent, false)
                ).also {
                    tearDownables.add(it)
                }
            }
            POSITION_GROUP_HEADER_TYPE -> {
                PositionGroupHeaderViewHolder(
                    LayoutInflater.from(context.withUpdatedTheme())
                        .inflate(R.layout.positions_group_header_item, parent, false)
                ).also {
                    tearDownables.add(it)
                }
            }
            POSITION_CATEGORY_HEADER_TYPE -> {
                PositionCategoryHeaderViewHolder(
                    LayoutInflater.from(context.withUpdatedTheme())
                        .inflate(R.layout.positions_category_header_item, parent, false)
                ).also {
                    tearDownables.add(it)
                }
            }
            else -> {
                // An EmptyViewHolder is still returned, because RecyclerView needs a holder; it is
                // never added to tearDownables.
                Log.e("Unsupported view type: $viewType")
                EmptyViewHolder.create(parent)
            }
        }
    }

    override fun tearDown() {
        // The list is copied into an array and spread as varargs, so all tracked holders are torn
        // down in one call before the list is cleared.
        safeTearDown(*tearDownables.toTypedArray())
        // Clearing afterwards means a second tearDown finds nothing left to release.
        runCatching {
            tearDownables.clear()
        }
    }
}
