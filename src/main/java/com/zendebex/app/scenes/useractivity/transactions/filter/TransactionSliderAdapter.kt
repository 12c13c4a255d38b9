/*
 * Holds an ordered list of values for one slider and binds each row only by position: the text
 * comes from the getFilterTitle callback, and a tap hands the position to onFilterSelected, so
 * callers map positions back to values with filter. updateTypes replaces the whole list and
 * redraws every row.
 */
package com.zendebex.app.scenes.useractivity.transactions.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme

internal class TransactionSliderAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onFilterSelected: ((Int) -> Unit)? = null
    var getFilterTitle: ((Int) -> String)? = null

    private val filters = mutableListOf<T>()

    fun filter(position: Int): T = filters[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val titleView = view.findViewById<MaterialTextView>(R.id.range_text_view)
        titleView.text = getFilterTitle?.invoke(position)

        // The listener captures the bound position and is replaced on each rebind of the holder.
        view.setOnClickListener {
            onFilterSelected?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val contentView = LayoutInflater.from(parent.context.withUpdatedTheme())
                .inflate(R.layout.view_history_filter_range_item, parent, false)

        return object : RecyclerView.ViewHolder(contentView) {}
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    fun updateTypes(ranges: List<T>) {
        filters.clear()
        filters.addAll(ranges)
        notifyDataSetChanged()
    }
}
