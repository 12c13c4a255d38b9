/*
 * Shows a list of DaysBack ranges as tappable labels and reports a tap by list position through
 * onRangeSelected. Callers turn that position back into a range with dateRange and find a range's
 * position with itemPosition. updateRanges replaces the whole list and rebinds.
 */
package com.zendebex.app.scenes.useractivity.orders.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.trade.model.DaysBack
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme
import java.util.Locale

class OrdersRangeSliderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only updateRanges changes this list, and it always replaces the contents as a whole.
     */
    private val ranges = mutableListOf<DaysBack>()
    /**
     * Receives the adapter position of the tapped item, not the DaysBack itself.
     */
    var onRangeSelected: ((Int) -> Unit)? = null

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until itemCount.
     */
    fun dateRange(position: Int) = ranges[position]

    /**
     * Matches by equals and returns the first match, or -1 when the range is not in the list.
     */
    fun itemPosition(daysBack: DaysBack) = ranges.indexOf(daysBack)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflates with the themed context so that item views pick up the current theme.
        val withUpdatedTheme = parent.context.withUpdatedTheme()

        val view = LayoutInflater.from(withUpdatedTheme)
            .inflate(R.layout.view_history_filter_range_item, parent, false)
        // The holder caches no child views, so setLabel looks the label up on every bind.
        return object : RecyclerView.ViewHolder(view){}
    }

    override fun getItemCount() = ranges.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = ranges[position]
        holder.itemView.apply {
            setLabel(item.label)
            this.setOnClickListener {
                // The captured position stays valid because the list only changes through
                // updateRanges, which rebinds every item.
                onRangeSelected?.invoke(position)
            }
        }
    }

    private fun View.setLabel(text: String) {
        // Capitalises the first character only, so "last week" becomes "Last week". Locale.ROOT
        // avoids locale-specific case rules, and the empty check avoids indexing into an empty
        // string.
        val label = if (text.isNotEmpty()) {
            "${text[0].toString().uppercase(Locale.ROOT)}${text.substring(1)}"
        } else text

        findViewById<MaterialTextView>(R.id.range_text_view).apply {
            this.text = label
        }
    }

    fun updateRanges(ranges: List<DaysBack>) {
        this.ranges.clear()
        this.ranges.addAll(ranges)
        // A full refresh, since the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
