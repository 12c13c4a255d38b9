/*
 * Binds one option position row in the ungrouped positions list: fixed cells on the left for
 * symbol, quantity, expiration, days to expiry, strike, option type and two badges, and a
 * horizontally scrolling table of extra columns on the right. bind points each BouleView at the
 * row's position entry and builds a new BouleTableRecyclerAdapter over the column pages, scrolled
 * to the table's shared page. Taps on the left side go through onPositionClicked with the
 * selection manager. Taps on a column cell report that cell's column type. tearDown undoes what
 * bind attached: it clears those BouleView sources and tears down the current adapter.
 */
package com.zendebex.app.scenes.positions.content.ungrouped

import com.cylania.boule.Bouleable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.cylania.text.SecurityFormatter
import com.cylania.trade.util.TwSymbolUtil
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.positions.content.onPositionClicked
import com.zendebex.app.scenes.positions.content.toggleSelector
import com.zendebex.app.scenes.positions.content.updateUngroupedGuidelineDivider
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.view.boule.BouleView
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.SelectedPositionsManager
import tasty.ui.position.model.BasePositionRowEntry

class PositionsUngroupedOptionViewHolder(view: View) : RecyclerView.ViewHolder(view), TearDownable {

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
        val securityEntry = entry?.positionEntry
        // The highlight follows the selection manager's membership for this position entry, so the
        // row shows selected whenever the manager holds it.
        itemView.toggleSelector(selectedPositionsManager.contains(securityEntry))
        itemView.updateUngroupedGuidelineDivider(guidelinePercent)

        // The symbol comes from the row's underlying security, not from the option itself.
        itemView.findViewById<TextView>(R.id.symbol)?.text = TwSymbolUtil.INSTANCE.translateForDisplay(entry?.underlyingSecurity)
        // All four BouleViews get the same entry as their source, and tearDown clears them by the
        // same ids.
        itemView.findViewById<BouleView<Bouleable>>(R.id.quantity)?.source = securityEntry
        itemView.findViewById<TextView>(R.id.expiration_date)?.text = SecurityFormatter.expirationDateLong(securityEntry?.expirationDate)
        itemView.findViewById<BouleView<Bouleable>>(R.id.dte)?.source = securityEntry
        itemView.findViewById<BouleView<Bouleable>>(R.id.strike)?.source = securityEntry
        itemView.findViewById<BouleView<Bouleable>>(R.id.option_type)?.source = securityEntry

        // The badge is optional in the layout. It shows only when the chain type is known and not
        // standard, so a null chain type hides it.
        val nonStandard = itemView.findViewById<ImageView>(R.id.non_standard)
        if (nonStandard != null) {
            val optionChainType = securityEntry?.security?.optionChainType
            val isNonStandard = optionChainType != null && !optionChainType.isStandard
            nonStandard.visibility = if (isNonStandard) View.VISIBLE else View.GONE
        }

        // Unlike non_standard, this view is not null-checked, so the layout must contain R.id.itm.
        val itm = itemView.findViewById<ImageView>(R.id.itm)
        itm.visibility = if (securityEntry?.isInTheMoney == true) View.VISIBLE else View.GONE
        // The drawable is set on every bind, not only in the danger case, so a recycled holder
        // never keeps the danger icon from an earlier row.
        if (securityEntry?.isInTheMoneyDanger == true) {
            itm.setImageDrawable(ContextCompat.getDrawable(itm.context, R.drawable.ic_itm_danger))
        } else {
            itm.setImageDrawable(ContextCompat.getDrawable(itm.context, R.drawable.ic_itm))
        }
        // Without column pages the right-hand table is left untouched, including any adapter from
        // an earlier bind.
        columnPages?.let {
            itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)?.let { recyclerView ->
                recyclerView.viewState = tableViewState
                // A fresh adapter is built on each bind, with fixed primary text colour and small
                // text size.
                val adapter = BouleTableRecyclerAdapter(
                    it,
                    colorResourceForId(id = R.color.color_text_icon_general_primary),
                    R.dimen.text_size_small
                )
                adapter.dataSource = entry
                adapter.cellWidth = cellWidth
                // Only the tapped cell's column type is forwarded; rowIndex is dropped.
                adapter.delegate = object : BouleTableRecyclerAdapter.Delegate<BasePositionRowEntry> {
                    override fun onClick(item: BouleColumnMeta<BasePositionRowEntry>, rowIndex: Int) {
                        onRightTap(item.columnType)
                    }
                }
                recyclerView.adapter = adapter
                // currentPage is used as the list position, so every row shows the same column
                // page; for example, page 2 scrolls each row's column list to item 2.
                recyclerView.scrollToPosition(tableViewState.currentPage)
            }
        }

        // Only the option container reacts to a left tap, not the whole item view.
        itemView.findViewById<View>(R.id.option_container)?.setOnClickListener {
            onPositionClicked(itemView, securityEntry, selectedPositionsManager, onLeftTap)
        }
    }

    override fun tearDown() {
        itemView.findViewById<BouleView<Bouleable>>(R.id.strike)?.source = null
        itemView.findViewById<BouleView<Bouleable>>(R.id.option_type)?.source = null
        itemView.findViewById<BouleView<Bouleable>>(R.id.quantity)?.source = null
        itemView.findViewById<BouleView<Bouleable>>(R.id.dte)?.source = null

        val boule_table_recycler_view = itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)
        // The nullable cast yields null when the recycler view or its adapter is missing, and then
        // nothing is torn down. An adapter of another type would throw ClassCastException.
        val adapter = boule_table_recycler_view?.adapter as BouleTableRecyclerAdapter<*>?
        adapter?.tearDown()
    }
}
