/*
 * Shows one row per watchlist group, taken from a map keyed by group name, and uses the flat or
 * the nested layout for every row depending on isAddSymbolView. Whether each group is expanded is
 * kept in expandedGroup by group name. That state survives updateWatchlists, and only
 * resetExpandedGroupMap clears it. The holder reports two kinds of click through bind callbacks:
 * one toggles the group's expansion, the other passes the chosen name to onWatchlistSelected.
 */
package com.zendebex.app.scenes.watchlist.select

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme

class NestedWatchlistAdapter(private val watchlists: MutableMap<String, List<NestedWatchlistModel>> = mutableMapOf()) : RecyclerView.Adapter<NestedWatchlistViewHolder>() {

    /**
     * the String is the group name, the Boolean indicates whether the group is expanded
     */
    internal val expandedGroup = mutableMapOf<String, Boolean>()
    var isAddSymbolView = false
    var onWatchlistSelected : ((String) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same view type, so the list is never a mix of flat and nested
        // rows.
        return if(isAddSymbolView)
            NestedWatchlistAdapter.FLAT
        else
            NestedWatchlistAdapter.NESTED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NestedWatchlistViewHolder {
        val id = when(viewType) {
            FLAT -> R.layout.flat_watchlist_item
            NESTED -> R.layout.nested_watchlist_item
            else -> {
                R.layout.nested_watchlist_item
            }
        }
        val inflater = parent.context.withUpdatedTheme().let { LayoutInflater.from(it) }
        val view = inflater.inflate(id, parent, false)
        return NestedWatchlistViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.watchlists.size
    }

    override fun onBindViewHolder(holder: NestedWatchlistViewHolder, position: Int) {
        // Walks the entries in the map's iteration order to find the one at this position; first()
        // throws if the position is past the last entry.
        this.watchlists.entries.mapIndexedNotNull { index, entry ->
            if(index == position) entry else null
        }.first().let { entry ->
            holder.bind(entry.key, entry.value, expandedGroup.getOrDefault(entry.key, false), {
                // A group with zero or one watchlist is never toggled, so a single-entry group
                // stays collapsed.
                if(entry.value.size > 1)
                    expandedGroup[entry.key] = !(expandedGroup.getOrDefault(entry.key, false)!!)
            }) {
                onWatchlistSelected?.invoke(it)
            }
        }

    }

    // Resets all expanded categories state
    fun resetExpandedGroupMap() {
        expandedGroup.clear()
    }

    fun updateWatchlists(watchlists: Map<String, List<NestedWatchlistModel>>) {
        // Clears and refills the map in place, so rows follow the iteration order of the map
        // passed in.
        this.watchlists.clear()
        this.watchlists.putAll(watchlists)
        this.notifyDataSetChanged()
    }

    companion object {
        const val FLAT = 1
        const val NESTED = 2
    }
}
