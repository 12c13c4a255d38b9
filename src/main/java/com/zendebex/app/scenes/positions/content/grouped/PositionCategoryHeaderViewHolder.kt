/*
 * Binds a category header in the grouped positions list: a paged stats table built from the column
 * pages and the header entry, a tappable category name, and the inherited indicator icons and
 * expand arrow. Binding creates the three updaters, then assigns the entry's statistics, row
 * manager and quote so the base class subscribes to them. It then draws every indicator once
 * directly.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylania.boule.BouleArray
import com.cylania.trade.model.UnderlyingQuote
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.positions.positionsComponent
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.position.PositionTableRowManager
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.PositionTableCategoryHeaderRowEntry

class PositionCategoryHeaderViewHolder(view: View) : BasePositionGroupedViewHolder(view) {

    /**
     * Injection fills runLoop before bind can call the create methods that use it.
     */
    init {
        positionsComponent().inject(this)
    }

    fun bind(
        columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>,
        positionTableRowEntry: PositionTableCategoryHeaderRowEntry,
        tableViewState: MobileTableViewState,
        onLeftTap: () -> Unit,
        cellWidth: ((Int, Int) -> Int)? = null
    ) {
        val table = itemView.findViewById<BouleTableRecyclerView>(R.id.position_stats_recycler_view)
        table.viewState = tableViewState
        val rowAdapter = BouleTableRecyclerAdapter<BasePositionRowEntry>(
            columnPages,
            ContextCompat.getColor(table.context, R.color.color_text_icon_general_primary),
            R.dimen.text_size_small)
        rowAdapter.dataSource = positionTableRowEntry
        rowAdapter.cellWidth = cellWidth

        table.adapter = rowAdapter
        // Scrolls to the page stored in the view state, so a recycled row opens on that page.
        table.scrollToPosition(tableViewState.currentPage)

        itemView.findViewById<TextView>(R.id.category_text)?.run {
            text = positionTableRowEntry.name
            setOnClickListener {
                onLeftTap.invoke()
            }
        }

        // The updaters are created before the assignments below because each setter subscribes
        // only through an existing updater.
        createInTheMoneyUpdater()
        createWorkingOrderUpdater()
        createHaltTradingUpdater()

        positionStatistics = positionTableRowEntry.positionStatistics
        // The safe casts leave the manager or quote null when the entry holds another type, which
        // hides the related icon.
        rowManager = positionTableRowEntry.rowManager as? PositionTableRowManager
        quote = positionTableRowEntry.quote as? UnderlyingQuote
        // These direct calls draw the current state at once rather than waiting for a change to
        // reach the updaters.
        toggleWorkingOrderIcon()
        toggleHaltedIcon()
        handleInTheMoneyIcon()
        toggleArrow(positionTableRowEntry.isExpanded)
    }
}
