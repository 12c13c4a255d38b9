/*
 * Shows a flat list of position rows in a RecyclerView, picking one of four row layouts per entry
 * and forwarding taps to callbacks the owner sets. getItemViewType sorts each entry from
 * sortedEntries() into a type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder hands it to a bind helper along with the shared table state, column pages,
 * selection manager, guideline and callbacks. Holders that implement TearDownable are tracked in
 * tearDownables from creation or binding until they are recycled. tearDown releases every holder
 * still tracked. The row count comes from the differ's current list.
 */
package com.zendebex.app.scenes.positions.content.ungrouped

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.positions.PositionsUtils
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder
import com.zendebex.app.scenes.positions.content.PositionsContentAdapter
import com.zendebex.app.scenes.positions.content.updateUngroupedGuidelineDivider
import com.zendebex.app.util.Log
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.EmptyViewHolder
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.BondPositionTablePositionRowEntry
import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry

/**
 * The adapter adds to, removes from and clears tearDownables, so a list passed in by the caller is
 * changed too; by default it starts empty.
 */
class PositionsUngroupedAdapter(
    private val tableViewState: MobileTableViewState,
    private val columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>,
    private val selectedPositionsManager: SelectedPositionsManager,
    private val tearDownables: MutableList<TearDownable> = mutableListOf()
) : RecyclerView.Adapter<ViewHolder>(), PositionsContentAdapter {
    companion object {
        /**
         * UNSUPPORTED makes onCreateViewHolder return an EmptyViewHolder, and onBindViewHolder
         * binds nothing for it.
         */
        const val UNSUPPORTED = -1
        const val OPTIONS_VIEW_TYPE = 1
        const val UNDERLYING_LIKE_VIEW_TYPE = 2
        const val SIMPLE_WORKING_ORDER_SUMMARY_VIEW_TYPE = 3
        const val BOND_POSITION_VIEW_TYPE = 4
    }

    /**
     * AsyncListDiffer works out the list changes off the main thread with
     * PositionsUtils.differCallback and then posts the row updates to this adapter.
     */
    override val differ = AsyncListDiffer(this, PositionsUtils.differCallback)

    /**
     * The guideline value is read at bind time, so a change shows only on rows bound afterwards;
     * nothing here triggers a rebind when it is set.
     */
    var guidelinePercent: Double? = null
    override var onPositionRightTap: ((security: Security, columnType: BouleColumnType<BasePositionRowEntry>) -> Unit)? =
        null
    override var onPositionLeftTap: (() -> Unit)? = null
    /**
     * Only the option and underlying-like holders receive cellWidth.
     */
    override var cellWidth: ((columnWidth: Int, row: Int) -> Int)? = null

    override var onWorkingOrderSummaryClickCallback: ((Security?) -> Unit)? = null

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // An entry that is not a BasePositionRowEntry becomes null here and falls through to
        // UNSUPPORTED.
        val entry= sortedEntries()[position] as? BasePositionRowEntry

        // Order matters: bond and working-order rows are matched by class first, and an entry that
        // is both option-like and underlying-like gets OPTIONS_VIEW_TYPE.
        return when {
            entry is BondPositionTablePositionRowEntry -> BOND_POSITION_VIEW_TYPE
            entry is SimpleWorkingOrderSummaryPositionTableRowEntry -> SIMPLE_WORKING_ORDER_SUMMARY_VIEW_TYPE
            entry?.positionEntry?.isOptionLike() == true -> OPTIONS_VIEW_TYPE
            entry?.positionEntry?.isUnderlyingLike() == true -> UNDERLYING_LIKE_VIEW_TYPE
            else -> UNSUPPORTED
        }
    }

    /**
     * The lint suppression covers the full notifyDataSetChanged in the left-tap handler, which
     * rebinds every visible row before the owner's callback runs.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun bindOption(holder: ViewHolder, position: Int) {
        val optionHolder = holder as? PositionsUngroupedOptionViewHolder
        val entry = sortedEntries()[position] as? BasePositionRowEntry

        optionHolder?.bind(
            entry = entry,
            tableViewState = tableViewState,
            columnPages = columnPages,
            selectedPositionsManager = selectedPositionsManager,
            guidelinePercent = guidelinePercent,
            onLeftTap = {
                notifyDataSetChanged()
                onPositionLeftTap?.invoke()
            },
            onRightTap = { columnType ->
                entry?.underlyingSecurity?.let { underlyingSecurity ->
                    onPositionRightTap?.invoke(underlyingSecurity, columnType)
                }
            },
            cellWidth = cellWidth
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindUnderlyingLike(
        holder: ViewHolder,
        position: Int,
        cellWidth: ((columnWidth: Int, row: Int) -> Int)? = null
    ) {
        val underlyingHolder = holder as? PositionsUngroupedUnderlyingLikeViewHolder
        val entry = sortedEntries()[position] as? BasePositionRowEntry

        underlyingHolder?.bind(
            entry = entry,
            tableViewState = tableViewState,
            columnPages = columnPages,
            selectedPositionsManager = selectedPositionsManager,
            guidelinePercent = guidelinePercent,
            onLeftTap = {
                notifyDataSetChanged()
                onPositionLeftTap?.invoke()
            },
            onRightTap = { columnType ->
                entry?.underlyingSecurity?.let { underlyingSecurity ->
                    onPositionRightTap?.invoke(underlyingSecurity, columnType)
                }
            },
            cellWidth = cellWidth
        )
    }

    private fun bindWorkingOrderSummary(holder: ViewHolder, position: Int) {
        val summaryHolder = holder as? PositionsUngroupedWorkingOrderSummaryViewHolder
        val entry = sortedEntries()[position] as? SimpleWorkingOrderSummaryPositionTableRowEntry

        // The click lambda reads entry when it is called, so a null entry passes null to the
        // summary callback.
        summaryHolder?.bind(entry, guidelinePercent) {
            onWorkingOrderSummaryClickCallback?.invoke(entry?.underlyingSecurity)
        }
    }

    private fun bindBondPosition(holder: ViewHolder, position: Int) {
        // These hard casts throw ClassCastException if the holder or entry at this position is not
        // a bond type. getItemViewType makes sure they match as long as sortedEntries() has not
        // changed since then.
        val bondHolder = holder as BondPositionViewHolder
        val entry = sortedEntries()[position]

        bondHolder.bind(entry as BondPositionTablePositionRowEntry)
        // Guidelines.
        bondHolder.itemView.updateUngroupedGuidelineDivider(guidelinePercent)
        // Hide the divider.
        bondHolder.itemView.findViewById<View>(R.id.divider)?.visibility =
            View.GONE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as? TearDownable)?.takeIf { it !in tearDownables }?.let(tearDownables::add)
        // The type is worked out again from the entry rather than from holder.itemViewType, so
        // each helper's casts rely on the two agreeing.
        when (getItemViewType(position)) {
            SIMPLE_WORKING_ORDER_SUMMARY_VIEW_TYPE -> {
                bindWorkingOrderSummary(holder, position)
            }

            OPTIONS_VIEW_TYPE -> {
                bindOption(holder, position)
            }

            UNDERLYING_LIKE_VIEW_TYPE -> {
                bindUnderlyingLike(holder, position, cellWidth)
            }

            BOND_POSITION_VIEW_TYPE -> {
                bindBondPosition(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every layout is inflated with a themed context, and the parent is passed only to get
        // layout params (attachToRoot is false).
        val context = parent.context.withUpdatedTheme()
        return when (viewType) {
            OPTIONS_VIEW_TYPE -> {
                val itemView = LayoutInflater.from(context.withUpdatedTheme())
                    .inflate(
                        R.layout.positions_ungrouped_option_item,
                        parent,
                        false
                    )
                PositionsUngroupedOptionViewHolder(itemView)
                    .also(tearDownables::add)
            }
            UNDERLYING_LIKE_VIEW_TYPE -> {
                val itemView = LayoutInflater.from(context.withUpdatedTheme())
                    .inflate(
                        R.layout.positions_ungrouped_underlying_like_item,
                        parent,
                        false
                    )
                PositionsUngroupedUnderlyingLikeViewHolder(itemView)
                    .also(tearDownables::add)
            }
            SIMPLE_WORKING_ORDER_SUMMARY_VIEW_TYPE -> {
                val itemView = LayoutInflater.from(context.withUpdatedTheme())
                    .inflate(R.layout.positions_ungrouped_working_order_summary_item, parent, false)
                PositionsUngroupedWorkingOrderSummaryViewHolder(itemView)
                    .also(tearDownables::add)
            }

            BOND_POSITION_VIEW_TYPE -> {
                val itemView = LayoutInflater.from(context.withUpdatedTheme()).inflate(
                    R.layout.positions_ungrouped_bond_position_item,
                    parent,
                    false
                )
                BondPositionViewHolder(itemView)
                    .also(tearDownables::add)
            }

            else -> {
                // An unknown type is logged, and a blank holder is returned so the list still lays
                // out.
                Log.e("Unsupported view type: $viewType")
                EmptyViewHolder.create(parent)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? TearDownable).safeTearDown()
        runCatching {
            tearDownables.remove(holder as? TearDownable)
        }
    }

    override fun tearDown() {
        // The list is copied to an array first, so safeTearDown works on a snapshot. It is then
        // cleared, and a later tearDown does nothing until holders are tracked again.
        safeTearDown(*tearDownables.toTypedArray())
        runCatching<Unit> {
            tearDownables.clear()
        }
    }
}
