/*
 * Shows digital asset fund transfers as rows of a RecyclerView list, one row per entry. The
 * adapter keeps its own list, which clearData empties and update replaces, and then redraws
 * everything. Each row is built from the shared history item layout, and the holder fills in its
 * date, amount and status text.
 */
package com.zendebex.app.scenes.transfermoney.overview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cylania.tw.cashmanagement.CashManagementFormatUtil
import com.cylania.tw.cashmanagement.DigitalAssetFund
import com.zendebex.app.R

private class TransferCashViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Passing 0 for each of the four positions clears every compound drawable on the view, not
     * only the end one.
     */
    private fun TextView.removeDrawableEnd() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun bind(entry: DigitalAssetFund) {
        itemView.findViewById<TextView>(R.id.transfer_date).apply {
            text = CashManagementFormatUtil.formatTransferDate(entry)
            // A blank formatted date hides the view, so an entry with no date takes up no space in
            // the row.
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }

        itemView.findViewById<TextView>(R.id.transfer_details).text = CashManagementFormatUtil.formatTransferAmount(entry)

        itemView.findViewById<TextView>(R.id.transfer_status).apply {
            text = entry.status
            removeDrawableEnd()
        }
    }
}

/**
 * Lists the stablecoin (digital asset) transfers.
 */
class TransferMoneyStablecoinHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val funds = mutableListOf<DigitalAssetFund>()

    override fun getItemCount() = funds.size

    /**
     * The cast holds because onCreateViewHolder only ever creates TransferCashViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TransferCashViewHolder).bind(funds[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TransferCashViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.transfer_money_history_item, parent, false)
        )

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        funds.clear()
        notifyDataSetChanged()
    }

    /**
     * addAll copies the items into funds, so later changes to the caller's list do not show until
     * update is called again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(digitalAssetFunds: List<DigitalAssetFund>) {
        funds.clear()
        funds.addAll(digitalAssetFunds)
        notifyDataSetChanged()
    }
}
