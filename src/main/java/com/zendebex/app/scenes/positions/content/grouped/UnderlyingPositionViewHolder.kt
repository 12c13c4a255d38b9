/*
 * Binds the header row of an underlying in the grouped positions list. It shows a paged statistics
 * table, the symbol, a crypto-only indicator and status icons. Each bind builds a new
 * BouleTableRecyclerAdapter from the given column pages and scrolls it to the view state's current
 * page. The base-class updaters are created first, then the entry's statistics, row manager and
 * quote are assigned. Finally the working-order, halt and in-the-money icons and the expand arrow
 * are drawn straight from those values, so the row is correct without waiting for an update.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.view.View
import android.widget.TextView

import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.cylania.boule.BouleArray
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.positions.positionsComponent
import com.zendebex.app.view.CustomCornerDrawable

import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.PositionTableUniqueRowEntry

class UnderlyingPositionViewHolder(view: View) : BasePositionGroupedViewHolder(view) {
    init {
        positionsComponent().inject(this)
    }

    fun bind(
        columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>,
        positionTableRowEntry: PositionTableUniqueRowEntry,
        tableViewState: MobileTableViewState,
        security: Security?,
        onLeftTap: () -> Unit,
        onRightTap: (BouleColumnType<BasePositionRowEntry>) -> Unit,
        cellWidth: ((Int, Int) -> Int)? = null
    ) {
        val tableView =
            itemView.findViewById<BouleTableRecyclerView>(R.id.position_stats_recycler_view)
        // The table shares the given view state, which holds the page it shows.
        tableView.viewState = tableViewState
        // A new adapter is built on every bind, so any earlier delegate and data source are
        // dropped.
        val adapter = BouleTableRecyclerAdapter<BasePositionRowEntry>(
            columnPages,
            ContextCompat.getColor(tableView.context, R.color.color_text_icon_general_primary),
            R.dimen.text_size_small
        )
        adapter.apply {
            dataSource = positionTableRowEntry
            this.cellWidth = cellWidth
            // Taps on a statistics cell report the tapped column
            delegate = object : BouleTableRecyclerAdapter.Delegate<BasePositionRowEntry> {
                override fun onClick(item: BouleColumnMeta<BasePositionRowEntry>, rowIndex: Int) {
                    onRightTap(item.columnType)
                }
            }
        }
        tableView.adapter = adapter
        // This opens the row on tableViewState.currentPage instead of the first column page.
        tableView.scrollToPosition(tableViewState.currentPage)

        itemView.findViewById<TextView?>(R.id.position_symbol_text)?.let {
            // A null security leaves the symbol empty, but the tap still calls onLeftTap.
            it.text = security?.symbol
            it.setOnClickListener {
                onLeftTap()
            }
        }

        val zhIndicator = itemView.findViewById<View?>(R.id.zh_indicator)
        zhIndicator?.let { view ->
            val backgroundCorners = 4

            // The background is rebuilt on every bind, with corner values of 0, 0 and 4 dp in the
            // order the factory takes them.
            view.background = CustomCornerDrawable.createZHIndicatorBackground(
                view.context,
                0.dp,
                0.dp,
                backgroundCorners.dp
            )
            // A null security or asset type counts as not crypto, so the indicator is hidden.
            val isCrypto = security?.assetType?.isCrypto == true
            view.isVisible = isCrypto
        }

        createInTheMoneyUpdater()
        createWorkingOrderUpdater()
        createHaltTradingUpdater()
        positionStatistics = positionTableRowEntry.positionStatistics
        rowManager = positionTableRowEntry.rowManager
        // Any quote that is not an UnderlyingQuote becomes null here.
        quote = positionTableRowEntry.quote as? UnderlyingQuote
        toggleWorkingOrderIcon()
        toggleHaltedIcon()
        handleInTheMoneyIcon()
        // The arrow follows the entry's isExpanded flag, so a reused holder shows the state of the
        // row it now holds.
        toggleArrow(positionTableRowEntry.isExpanded)
    }
}
