/*
 * Renders one row of the watchlist selection list, either as a single watchlist or as a
 * collapsible group whose children are inflated into a container below the name. bind resets the
 * recycled row, decides from its lists whether it is a group, sets the label and arrow icon, and
 * wires clicks. The selected flag is the expansion state read by updateGroupIcon and toggleGroup,
 * so it must be set before either runs.
 */
package com.zendebex.app.scenes.watchlist.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zendebex.app.R
import com.zendebex.app.scenes.watchlist.util.WatchlistKeys.NonGrouped
import com.zendebex.app.scenes.watchlist.util.WatchlistKeys.Personal
import com.zendebex.app.util.withUpdatedTheme

/**
 * ViewHolder for [NestedWatchlistAdapter]
 */
class NestedWatchlistViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var selected = false

    fun bind(
        name: String,
        lists: List<NestedWatchlistModel>,
        expanded: Boolean,
        onGroupToggle: (Boolean) -> Unit,
        callback: ((String) -> Unit)?
    ) {
        // Rows are reused, so children, the flag and the listeners left from an earlier binding
        // are cleared before anything new is drawn.
        resetView()
        // The adapter's expansion state is taken up here so the icon and container match it before
        // any click.
        selected = expanded

        // A row counts as a group when it holds several lists, when it is named Personal and has
        // any list, or when it holds one list whose group is not NonGrouped and differs from that
        // list's name. For example, a single list "Tech" in group "Tech" shows as a plain row, but
        // in group "Sectors" it shows as a group.
        val isGroup = lists.size > 1 ||
            name == Personal.name && lists.isNotEmpty() ||
            lists.size == 1 && lists.first().group != NonGrouped.name &&
            lists.first().group != lists.first().name

        itemView.findViewById<TextView>(R.id.watchlist_name)?.text =
            if (isGroup) {
                name
            } else {
                lists.first().name
            }
        updateGroupIcon(isGroup)
        if (isGroup) {
            toggleGroup(lists, callback)
        }
        itemView.findViewById<View>(R.id.watchlist_name)?.setOnClickListener {
            if (isGroup) {
                // The flag is flipped first so the toggle callback, the arrow icon and the
                // container all see the new state.
                selected = !selected
                onGroupToggle.invoke(selected)
                updateGroupIcon(true)
                toggleGroup(lists, callback)
            } else {
                // A plain row reports the bound row name to the callback.
                callback?.invoke(name)
            }
        }
    }

    private fun resetView() {
        removeContainerViews()
        selected = false
        itemView.setOnClickListener(null)
        itemView.findViewById<TextView>(R.id.watchlist_name)?.also {
            it.text = ""
            it.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun updateGroupIcon(isGroup: Boolean = false) {
        if (isGroup) {
            val id = if (selected) {
                R.drawable.ic_menu_arrow_down
            } else {
                R.drawable.ic_menu_arrow_right
            }
            itemView.findViewById<TextView>(R.id.watchlist_name)?.also {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(itemView.context.withUpdatedTheme(), id),
                    null
                )
            }
        } else {
            itemView.findViewById<TextView>(R.id.watchlist_name)?.also {
                it.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    private fun toggleGroup(
        lists: List<NestedWatchlistModel>,
        callback: ((String) -> Unit)?
    ) {
        if (selected) {
            expandGroup(lists, callback)
        } else {
            collapseGroup()
        }
    }

    /**
     * Each child is inflated against the container without attaching, so it takes its layout
     * params from that container, and is then added explicitly.
     */
    private fun expandGroup(
        lists: List<NestedWatchlistModel>,
        callback: ((String) -> Unit)?
    ) {
        val container = itemView.findViewById<ViewGroup>(R.id.watchlist_container)
        container?.let {
            val listsAsString = lists.map { list -> list.name }
            listsAsString.forEach { watchlistName ->
                val view = LayoutInflater.from(itemView.context.withUpdatedTheme())
                    .inflate(
                        R.layout.nested_watchlist_group_child_item,
                        container,
                        false
                    )
                view.findViewById<TextView>(R.id.group_child_watchlist_name)?.text =
                    watchlistName
                view.findViewById<TextView>(R.id.group_child_watchlist_name)?.setOnClickListener {
                    callback?.invoke(watchlistName)
                }
                container.addView(view)
            }
            container.visibility = View.VISIBLE
        }
    }

    private fun collapseGroup() {
        removeContainerViews()
    }

    /**
     * expandGroup appends children without clearing them, so this emptying is what keeps repeated
     * expands from duplicating rows.
     */
    private fun removeContainerViews() {
        val container = itemView.findViewById<ViewGroup>(R.id.watchlist_container)
        container?.visibility = View.GONE
        container?.removeAllViews()
    }

}
