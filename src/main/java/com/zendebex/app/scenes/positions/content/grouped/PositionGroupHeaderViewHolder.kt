/*
 * Binds one group header row of the positions table. bind builds a new BouleTableRecyclerAdapter
 * over the shared column pages, using the group header entry as its data source. It scrolls that
 * list to the page held in the shared MobileTableViewState and sends taps on the stats list and
 * the group name label to the same onTap callback. tearDown tears down the adapter installed by
 * the most recent bind, so it expects bind to have run first.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.view.CustomCornerDrawable
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry

/**
 * View holder for a position group header row
 */
class PositionGroupHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TearDownable {

    override fun tearDown() {
        val recyclerView: BouleTableRecyclerView? = itemView.findViewById(R.id.position_stats_recycler_view)
        recyclerView?.let {
            (it.adapter as BouleTableRecyclerAdapter<*>).tearDown()
        }
    }

    fun bind(columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>,
             groupHeaderRowEntry: PositionTableGroupHeaderRowEntry,
             tableViewState: MobileTableViewState,
             cellWidth: ((Int, Int) -> Int)? = null,
             onTap: () -> Unit) {
        // Unlike tearDown, this lookup is non-nullable, so the bound layout must contain the stats
        // recycler view.
        val recyclerView: BouleTableRecyclerView = itemView.findViewById(R.id.position_stats_recycler_view)
        recyclerView.viewState = tableViewState
        // Each bind makes a fresh adapter rather than reusing the old one, so a recycled holder
        // always shows the current group's entry and cell widths.
        val adapter = BouleTableRecyclerAdapter<BasePositionRowEntry>(columnPages,
                                                                      textColor = colorResourceForId(id = R.color.color_text_icon_general_primary),
                                                                      textSize = R.dimen.text_size_small)
        adapter.dataSource = groupHeaderRowEntry
        adapter.cellWidth = cellWidth
        recyclerView.setAdapter(adapter)
        // Scrolling to getCurrentPage keeps this header's columns on the same page as the other
        // rows that share tableViewState.
        recyclerView.scrollToPosition(tableViewState.getCurrentPage())
        recyclerView.setOnClickListener { onTap.invoke() }

        val groupNameLabel: TextView? = itemView.findViewById(R.id.groupName)
        groupNameLabel?.apply {
            this.text = groupHeaderRowEntry.positionGroup.name
            this.setOnClickListener { onTap.invoke() }
        }

        // The indicator is optional in the layout, gets 4dp rounded left corners, and shows only
        // when the group entry's own asset type is crypto.
        itemView.findViewById<View>(R.id.zh_indicator)?.also {
            it.background = CustomCornerDrawable.createZHIndicatorBackground(it.context, topLeft = 4.dp, bottomLeft = 4.dp)
            it.visibility = if(groupHeaderRowEntry.positionEntry.assetType.isCrypto)
                View.VISIBLE
            else
                View.GONE
        }
    }
}
