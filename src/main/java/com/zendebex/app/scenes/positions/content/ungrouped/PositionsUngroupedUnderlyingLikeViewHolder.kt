/*
 * Binds a position row for an underlying-like entry in the ungrouped positions list. The left side
 * shows the symbol, quantity, asset type and an indicator that appears only for crypto asset
 * types. The right side is the same horizontally scrolling column table used by the option rows.
 * bind attaches the position entry to the BouleViews and installs a new BouleTableRecyclerAdapter
 * scrolled to the table's current page. Left taps go through onPositionClicked, and column taps
 * report their column type. tearDown clears the two BouleView sources and tears down the adapter.
 */
package com.zendebex.app.scenes.positions.content.ungrouped

import com.cylania.boule.Bouleable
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
        // Selection state is read from the manager on each bind, so a recycled holder picks up
        // this entry's state, not the previous one's.
        itemView.toggleSelector(selectedPositionsManager.contains(positionEntry))
        itemView.updateUngroupedGuidelineDivider(guidelinePercent)

        itemView.findViewById<TextView>(R.id.symbol)?.text = TwSymbolUtil.INSTANCE.translateForDisplay(entry?.underlyingSecurity)
        itemView.findViewById<BouleView<Bouleable>>(R.id.quantity)?.source = positionEntry
        // quantity and asset_type share this source, and tearDown clears exactly these two.
        itemView.findViewById<BouleView<Bouleable>>(R.id.asset_type)?.source = positionEntry

        val zhIndicator = itemView.findViewById<View>(R.id.zh_indicator)
        if (zhIndicator != null) {
            // The background is rebuilt on every bind, rounded by 4 dp on the top-left and
            // bottom-left corners only.
            val background = CustomCornerDrawable.createZHIndicatorBackground(
                context = zhIndicator.context,
                topLeft = 4.dp,
                bottomLeft = 4.dp
            )
            zhIndicator.background = background
            // A null entry or asset type counts as not crypto and hides the indicator.
            val isCrypto = positionEntry?.assetType?.isCrypto == true
            zhIndicator.visibility = if (isCrypto) View.VISIBLE else View.GONE
        }

        // When columnPages is null, no new adapter is set, and the recycler view keeps whatever it
        // had.
        columnPages?.let {
            itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)?.let { recyclerView ->
                recyclerView.viewState = tableViewState
                val adapter = BouleTableRecyclerAdapter(
                    it,
                    colorResourceForId(id = R.color.color_text_icon_general_primary),
                    R.dimen.text_size_small
                )
                adapter.dataSource = entry
                adapter.cellWidth = cellWidth
                // The delegate forwards only the column type of the tapped cell.
                adapter.delegate = object : BouleTableRecyclerAdapter.Delegate<BasePositionRowEntry> {
                    override fun onClick(item: BouleColumnMeta<BasePositionRowEntry>, rowIndex: Int) {
                        onRightTap(item.columnType)
                    }
                }
                recyclerView.adapter = adapter
                // The current page doubles as the scroll position, so all rows stay on the same
                // column page.
                recyclerView.scrollToPosition(tableViewState.currentPage)
            }
        }

        // The left-tap target here is R.id.container.
        itemView.findViewById<View>(R.id.container)?.setOnClickListener {
            onPositionClicked(itemView, positionEntry, selectedPositionsManager, onLeftTap)
        }
    }

    override fun tearDown() {
        itemView.findViewById<BouleView<Bouleable>>(R.id.quantity)?.source = null
        itemView.findViewById<BouleView<Bouleable>>(R.id.asset_type)?.source = null

        val boule_table_recycler_view = itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)
        // A missing view or adapter makes the cast null and skips tearDown; any other adapter type
        // would throw.
        val adapter = boule_table_recycler_view?.adapter as BouleTableRecyclerAdapter<*>?
        adapter?.tearDown()
    }
}
