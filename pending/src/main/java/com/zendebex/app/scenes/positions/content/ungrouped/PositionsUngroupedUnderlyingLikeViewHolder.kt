package com.zendebex.app.scenes.positions.content.ungrouped

import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.cylania.trade.util.TwSymbolUtil
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.positions.content.onPositionClicked
import com.zendebex.app.scenes.positions.content.toggleSelector
import com.zendebex.app.scenes.positions.content.updateUngroupedGuidelineDivider
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.view.CustomCornerDrawable
import com.zendebex.app.view.boule.BouleView
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.model.BasePositionRowEntry

/**
 * Row holder for stocks, crypto and other underlying-like positions in the ungrouped list; same
 * column-table wiring as the option row.
 */
class PositionsUngroupedUnderlyingLikeViewHolder(view: View) : RecyclerView.ViewHolder(view), TearDownable {

    fun bind(
        entry: BasePositionRowEntry?,
        tableViewState: MobileTableViewState,
        columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>?,
        selectedPositionsManager: SelectedPositionsManager,
        guidelinePercent: Double?,
        onLeftTap: () -> Unit,
        onRightTap: (BouleColumnType<BasePositionRowEntry>) -> Unit,
        cellWidth: ((Int, Int) -> Int)? = null
    ) {
        val positionEntry = entry?.positionEntry
        itemView.toggleSelector(selectedPositionsManager.contains(positionEntry))
        // Must run on each bind so the divider follows the current guideline position, which can
        // change between binds.
        itemView.updateUngroupedGuidelineDivider(guidelinePercent)

        itemView.findViewById<TextView>(R.id.symbol)?.text = TwSymbolUtil.translateForDisplay(entry?.underlyingSecurity)
        itemView.findViewById<BouleView>(R.id.quantity)?.setSource(positionEntry)
        itemView.findViewById<BouleView>(R.id.asset_type)?.setSource(positionEntry)

        val zhIndicator = itemView.findViewById<View>(R.id.zh_indicator)
        if (zhIndicator != null) {
            // Only the left corners are rounded, 4dp each, so the indicator sits flush against the
            // row's left edge.
            val background = CustomCornerDrawable.createZHIndicatorBackground(
                context = zhIndicator.context,
                tl = 4.dp,
                bl = 4.dp
            )
            zhIndicator.background = background
            // A null position or asset type counts as not crypto and hides the indicator.
            val isCrypto = positionEntry?.assetType?.isCrypto == true
            zhIndicator.visibility = if (isCrypto) View.VISIBLE else View.GONE
        }

        // Skipped when no pages are given, leaving the inner table as it was.
        columnPages?.let {
            itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)?.let { recyclerView ->
                recyclerView.setViewState(tableViewState)
                val adapter = BouleTableRecyclerAdapter(
                    it,
                    colorResourceForId(id = R.color.color_text_icon_general_primary),
                    R.dimen.text_size_small
                )
                adapter.setDataSource(entry)
                adapter.setCellWidth(cellWidth)
                adapter.setDelegate(object : BouleTableRecyclerAdapter.Delegate<BasePositionRowEntry> {
                    override fun onClick(item: BouleColumnMeta<BasePositionRowEntry>, rowIndex: Int) {
                        onRightTap(item.columnType)
                    }
                })
                recyclerView.adapter = adapter
                // Keeps every row's inner table on the same horizontal page as the shared view
                // state.
                recyclerView.scrollToPosition(tableViewState.currentPage)
            }
        }

        itemView.findViewById<View>(R.id.container)?.setOnClickListener {
            onPositionClicked(itemView, positionEntry, selectedPositionsManager, onLeftTap)
        }
    }

    /**
     * Unbinds both sources and tears down the column adapter so it stops updating after recycling.
     */
    override fun tearDown() {
        itemView.findViewById<BouleView>(R.id.quantity)?.setSource(null)
        itemView.findViewById<BouleView>(R.id.asset_type)?.setSource(null)

        val boule_table_recycler_view = itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)
        val adapter = boule_table_recycler_view?.adapter as BouleTableRecyclerAdapter<*>?
        adapter?.tearDown()
    }
}
