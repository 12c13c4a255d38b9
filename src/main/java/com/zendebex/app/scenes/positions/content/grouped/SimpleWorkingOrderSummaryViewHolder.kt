/*
 * Binds a working-orders count row. The base summary updater is created, the entry is stored and
 * the count text is drawn into the view named by summaryTextViewId.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.view.View

import com.zendebex.app.R
import com.zendebex.app.scenes.positions.positionsComponent

import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry

class SimpleWorkingOrderSummaryViewHolder(view: View) : BaseWorkingOrderSummaryViewHolder(view) {

    init {
        positionsComponent().inject(this)
    }

    override var summaryTextViewId = R.id.working_orders_count

    fun bind(
        entry: SimpleWorkingOrderSummaryPositionTableRowEntry?,
        onClickCallback: () -> Unit
    ) {
        createSummaryRowUpdater()
        workingSummaryRowEntry = entry
        setSummaryText()

        // Only the summary_order view takes the click, and nothing is attached if that view is
        // absent.
        itemView.findViewById<View>(R.id.summary_order)?.setOnClickListener { onClickCallback() }
    }
}
