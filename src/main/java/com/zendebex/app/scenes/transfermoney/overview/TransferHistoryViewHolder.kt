/*
 * Shows recent external cash transfers as rows of a RecyclerView list and reports taps on a row.
 * The adapter keeps its own list, which updateRecentTransfers replaces before redrawing. Each row
 * gets its date, amount and transfer state label, and the status is coloured by whether the
 * transfer can be cancelled. An optional click callback, set at any time, receives the transfer of
 * the tapped row.
 */
package com.zendebex.app.scenes.transfermoney.overview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
            // A blank formatted date hides the view, so an entry with no date takes up no space in
            // the row.
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.transfer_details).text = CashManagementFormatUtil.formatTransferAmount(entry)

        itemView.findViewById<TextView>(R.id.transfer_status).apply {
            text = entry.transferState.label

            // Cancelable transfers get the gold text colour and all others the secondary colour,
            // so the state shows at a glance.
            setTextColor(ResourcesCompat.getColor(
                    itemView.resources,
                    if (entry.isCancelable) R.color.color_text_icon_general_gold else R.color.color_text_icon_general_secondary,
                    itemView.context?.theme))
        }
    }
}

/**
 * Lists the recent cash transfers; tapping a row hands its transfer to the click callback.
 */
class TransferMoneyCashHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val transfers = mutableListOf<ExternalTransaction>()
    /**
     * Stays null until setOnTransferItemClick is called, and taps do nothing while it is null.
     */
    private var onTransferItemClick: ((ExternalTransaction) -> Unit)? = null

    override fun getItemCount() = transfers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = transfers[position]
        (holder as TransferHistoryViewHolder).bind(entry)
        // The listener is set again on every bind and captures this position's entry, so a reused
        // row reports its current transfer. The callback field is read only at tap time, so a
        // callback set after binding still gets the tap.
        holder.itemView.setOnClickListener { onTransferItemClick?.invoke(entry) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TransferHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.transfer_money_history_item, parent, false)
        )

    fun setOnTransferItemClick(onClick: (ExternalTransaction) -> Unit) {
        onTransferItemClick = onClick
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateRecentTransfers(recentTransfers: List<ExternalTransaction>) {
        transfers.clear()
        // addAll copies the items into transfers, so later changes to the caller's list do not
        // show until this is called again.
        transfers.addAll(recentTransfers)
        notifyDataSetChanged()
    }
}
