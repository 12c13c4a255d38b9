package com.zendebex.app.scenes.transfermoney.overview

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cylania.tw.cashmanagement.CashManagementFormatUtil
import com.cylania.tw.cashmanagement.DigitalAssetFund
import com.zendebex.app.R

private class TransferCashViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private fun TextView.removeDrawableEnd() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun bind(entry: DigitalAssetFund) {
        itemView.findViewById<TextView>(R.id.transfer_date).apply {
            text = CashManagementFormatUtil.formatTransferDate(entry)
            // Hide the date row when the formatter gives blank text, so no empty line is left.
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.transfer_details).text = CashManagementFormatUtil.formatTransferAmount(entry)

        itemView.findViewById<TextView>(R.id.transfer_status).apply {
            text = entry.status
            // Rows are recycled, so clear any end drawable on each bind; this status row shows
            // none.
            removeDrawableEnd()
        }
    }
}
