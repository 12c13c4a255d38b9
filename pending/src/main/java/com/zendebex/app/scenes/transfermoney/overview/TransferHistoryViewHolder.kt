package com.zendebex.app.scenes.transfermoney.overview

import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.cylania.tw.cashmanagement.CashManagementFormatUtil
import com.cylania.tw.cashmanagement.ExternalTransaction
import com.zendebex.app.R

private class TransferHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(entry: ExternalTransaction) {
        itemView.findViewById<TextView>(R.id.transfer_date).apply {
            text = CashManagementFormatUtil.formatTransferDate(entry)
            // Hide the date row when the formatter gives blank text, so no empty line is left.
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.transfer_details).text = CashManagementFormatUtil.formatTransferAmount(entry)

        itemView.findViewById<TextView>(R.id.transfer_status).apply {
            text = entry.transferState.label

            // The color is set on every bind because recycled rows keep the last color. Cancelable
            // transfers show in gold, all others in secondary.
            setTextColor(ResourcesCompat.getColor(
                    itemView.resources,
                    if (entry.isCancelable) R.color.color_text_icon_general_gold else R.color.color_text_icon_general_secondary,
                    itemView.context?.theme))
        }
    }
}
