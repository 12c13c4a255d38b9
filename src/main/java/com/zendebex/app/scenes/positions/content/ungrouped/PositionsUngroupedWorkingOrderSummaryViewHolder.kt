/*
 * Binds the working-order summary row for an underlying in the ungrouped positions list. It builds
 * on BaseWorkingOrderSummaryViewHolder, which provides createSummaryRowUpdater,
 * workingSummaryRowEntry and the setSummaryText hook. Dependencies are injected once, when the
 * holder is created. On each bind the updater is created, the entry is stored and the text is
 * written, in that order. Any tap on the row or its extra summary runs the callback.
 */
package com.zendebex.app.scenes.positions.content.ungrouped

import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import com.cylania.trade.util.TwSymbolUtil
import com.zendebex.app.R
import com.zendebex.app.scenes.positions.content.updateUngroupedGuidelineDivider
import com.zendebex.app.scenes.positions.content.grouped.BaseWorkingOrderSummaryViewHolder
import com.zendebex.app.scenes.positions.positionsComponent
import com.zendebex.app.view.CustomCornerDrawable
import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry

class PositionsUngroupedWorkingOrderSummaryViewHolder(view: View) : BaseWorkingOrderSummaryViewHolder(view) {

    init {
        positionsComponent().inject(this)
    }

    fun bind(
        entry: SimpleWorkingOrderSummaryPositionTableRowEntry?,
        guidelinePercent: Double?,
        callback: () -> Unit
    ) {
        // The entry must be stored before setSummaryText runs, because that override reads
        // workingSummaryRowEntry.
        createSummaryRowUpdater()
        workingSummaryRowEntry = entry
        setSummaryText()

        itemView.updateUngroupedGuidelineDivider(guidelinePercent)

        itemView.findViewById<TextView>(R.id.symbol)?.text = TwSymbolUtil.INSTANCE.translateForDisplay(entry?.underlyingSecurity)

        val zhIndicator = itemView.findViewById<View>(R.id.zh_indicator)
        if (zhIndicator != null) {
            // Only the bottom-left corner is rounded here, while the underlying-like row also
            // rounds the top-left.
            val background = CustomCornerDrawable.createZHIndicatorBackground(
                context = zhIndicator.context,
                bottomLeft = 4.dp
            )
            zhIndicator.background = background
            val isCrypto = entry?.underlyingSecurity?.assetType?.isCrypto == true
            zhIndicator.visibility = if (isCrypto) View.VISIBLE else View.GONE
        }

        itemView.findViewById<TextView>(R.id.summary_extra)?.setOnClickListener { callback() }
        // Both summary_extra and the whole item view call the same callback.
        itemView.setOnClickListener { callback() }
    }

    override fun setSummaryText() {
        // The same summary text goes to both views, and either view may be absent from the layout.
        itemView.findViewById<TextView>(R.id.summary_extra)?.text = workingSummaryRowEntry?.summaryText
        itemView.findViewById<TextView>(R.id.summary)?.text = workingSummaryRowEntry?.summaryText
    }
}
