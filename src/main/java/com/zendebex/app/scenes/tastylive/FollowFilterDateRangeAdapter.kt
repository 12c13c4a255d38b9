package com.zendebex.app.scenes.tastylive

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme

import tasty.common.util.TextCase
import tasty.follow.model.PublicOrderDateRange

/**
 * Filter rows for displaying [PublicOrderDateRange] items via [R.layout.view_history_filter_range_item]
 */
class FollowFilterDateRangeAdapter(
    internal val dateRanges: MutableList<PublicOrderDateRange> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked with the position of the selected [PublicOrderDateRange]
     */
    var onRangeSelected: ((Int) -> Unit)? = null

    /**
     * Convenience method to access an item at the given [position]
     */
    fun dateRange(
        position: Int
    ): PublicOrderDateRange {
        return dateRanges[position]
    }

    /**
     * Convenience method to return the position of the given [selectedDateRange]; -1 if it doesn't exist in the underlying [dateRanges]
     */
    fun itemPosition(selectedDateRange: PublicOrderDateRange): Int {
        // Matches by identity, not equality, so an equal but distinct instance gives -1; indexOf
        // then finds the first equal element.
        return dateRanges.indexOf(dateRanges.firstOrNull { it === selectedDateRange })
    }

    /**
     * Updates this adapter with the list of [dataRanges]
     */
    fun updateDateRanges(
        dataRanges: List<PublicOrderDateRange>
    ) {
        // The list is cleared and refilled in place, so passing this adapter's own list would
        // leave it empty.
        dateRanges.clear()
        dateRanges.addAll(dataRanges)
        // A full refresh, since no finer change information is kept.
        notifyDataSetChanged()
    }

    override fun getItemCount() = dateRanges.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context.withUpdatedTheme()
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.view_history_filter_range_item, parent, false)

        // An empty holder: views are looked up in onBindViewHolder on each bind.
        return object : RecyclerView.ViewHolder(view) {

        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        val dataRange = dateRanges[position]
        val itemView = holder.itemView
        val rangeTextView = itemView.findViewById<MaterialTextView>(R.id.range_text_view)
        // Splits the description on underscores and capitalizes each word, so "last_30_days"
        // becomes "Last 30 Days".
        rangeTextView.text = dataRange.description.split("_").joinToString(" ") { TextCase.capitalize(it) }

        itemView.setOnClickListener {
            // The bound position is captured, so it may be stale if the list changes without a
            // rebind.
            onRangeSelected?.invoke(position)
        }
    }
}
