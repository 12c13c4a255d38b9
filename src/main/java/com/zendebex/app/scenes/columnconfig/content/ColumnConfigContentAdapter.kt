/*
 * Drives a reorderable list on a column configuration screen that mixes page entries with column
 * descriptors. The view type of each item is worked out from the current items whenever it is
 * asked for. Items that are not columns show as page labels via toString(). Columns show as locked
 * tiles when the table configuration requires them, otherwise as draggable tiles. Drag code calls
 * onDragStarted, then onItemMove for each step, then onDragEnded; in between, the row at
 * temporaryViewPosition is hidden and that position follows the moved item.
 */
package com.zendebex.app.scenes.columnconfig.content

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cylania.boule.Bouleable
import com.zendebex.app.R
import com.zendebex.app.adapter.ItemTouchHelperAdapter
import com.zendebex.app.util.withUpdatedTheme

import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.boule.table.BouleColumnMeta

class ColumnConfigContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {
    /**
     * Display order of page entries and BouleColumnMeta items; the position arguments of all
     * methods index into this list.
     */
    private val items = mutableListOf<Any>()

    // Position of the item being dragged; that item is hidden until the drag ends.
    var temporaryViewPosition = -1
        private set

    /**
     * Only gates setTableConfiguration, so updateIsTradeScreen(true) must come first or the
     * configuration is dropped.
     */
    private var isTradeScreen = false
    /**
     * While null, isRequiredView returns false, so no column is shown as locked.
     */
    private var tableConfiguration: BouleTableConfiguration<Bouleable>? = null

    /**
     * Filtered anew on every access, so each bind walks the whole list.
     */
    private val displayedItems: List<BouleColumnMeta<out Bouleable>>
        get() = items.filterIsInstance<BouleColumnMeta<out Bouleable>>()

    /**
     * Determine whether the item at the suggested new position may not be swapped with a column.
     *
     * @param toPosition The position of the new item.
     *
     * @return True if the item at the new position is a page number or a locked column, false otherwise.
     */
    private fun isDifferentViewType(toPosition: Int): Boolean {
        // onItemMove uses this to refuse a drop onto a page entry or a locked column, so those
        // items keep their positions.
        val newVT: Int = getItemViewType(toPosition)
        return newVT == ColumnConfigContentAdapter.PAGE_NUMBER_VIEW_TYPE ||
            newVT == ColumnConfigContentAdapter.LOCKED_VIEW_TYPE
    }

    /**
     * Determine whether the currently selected `view` is locked on or not.
     *
     * @param view item to check.
     */
    private fun isRequiredView(view: Any): Boolean {
        if (view is BouleColumnMeta<*>) {
            // The cast matches the parameter type of isRequiredToDisplay; "== true" turns a null
            // configuration into false.
            return tableConfiguration?.isRequiredToDisplay(view as BouleColumnMeta<Bouleable>) == true
        }
        return false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Gives the columns in their current order after drags, without page entries, as a new list on
     * each call.
     */
    fun bouleColumnList(): List<BouleColumnMeta<Bouleable>> {
        return items
            .filterIsInstance<BouleColumnMeta<Bouleable>>()
            .toList()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with items ["1", colA, colB] and only colA required, the types are 1, 3 and 2.
        return when (items[position]) {
            is BouleColumnMeta<*> -> {
                if (isRequiredView(items[position])) {
                    LOCKED_VIEW_TYPE
                } else {
                    CURRENT_COLUMN_VIEW_TYPE
                }
            }

            else -> {
                PAGE_NUMBER_VIEW_TYPE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (getItemViewType(position) == PAGE_NUMBER_VIEW_TYPE) {
            holder.itemView
                .findViewById<TextView>(R.id.column_config_content_page_number)
                ?.apply {
                    text = item.toString()
                }
        } else if (getItemViewType(position) == LOCKED_VIEW_TYPE) {
            // Locked rows get the lock icon, no drag listener and no hide check, so they are never
            // hidden.
            val columnHolder = holder as ColumnConfigTilesViewHolder
            holder.itemView
                .findViewById<ImageView>(R.id.drag_icon)
                ?.apply { setImageResource(R.drawable.ic_locked_12) }
            columnHolder.bind(item as BouleColumnMeta<*>, displayedItems)
        } else {
            val columnHolder = holder as ColumnConfigTilesViewHolder
            holder.itemView
                .findViewById<ImageView>(R.id.drag_icon)
                ?.apply { setImageResource(R.drawable.ic_column_config_drag_icon) }
            columnHolder.setupOnDragListener()
            val currentView = holder.itemView
            // Holders are recycled, so visibility is set on every bind: GONE only for the dragged
            // row, VISIBLE for all others.
            val isViewHidden = temporaryViewPosition == position
            currentView.visibility = if (isViewHidden) View.GONE else View.VISIBLE
            columnHolder.bind(item as BouleColumnMeta<*>, displayedItems)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PAGE_NUMBER_VIEW_TYPE -> {
                // Each branch inflates from a context with the updated theme; page rows need no
                // behaviour, so they use an anonymous holder.
                val layoutInflater = LayoutInflater.from(parent.context.withUpdatedTheme())
                object : RecyclerView.ViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_column_config_content_list_item_page,
                        parent,
                        false
                    )
                ) {}
            }

            LOCKED_VIEW_TYPE -> {
                val layoutInflater = LayoutInflater.from(parent.context.withUpdatedTheme())
                ColumnConfigTilesViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_column_config_content_list_item_column_lock,
                        parent,
                        false
                    )
                )
            }

            else -> {
                val layoutInflater = LayoutInflater.from(parent.context.withUpdatedTheme())
                ColumnConfigTilesViewHolder(
                    layoutInflater.inflate(
                        R.layout.view_column_config_content_list_item_column,
                        parent,
                        false
                    )
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onDragEnded() {
        // -1 matches no row, and the full rebind makes the hidden row visible again.
        temporaryViewPosition = -1
        notifyDataSetChanged()
    }

    fun onDragStarted(position: Int) {
        // No notify here, so the row is only hidden once it is next bound.
        temporaryViewPosition = position
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Moves are ignored if either index is out of range or the target is a page entry or a
        // locked column. Example: for ["1", colA, colB], a move from 2 to 1 gives ["1", colB,
        // colA] and sets temporaryViewPosition to 1.
        if (toPosition in items.indices && !isDifferentViewType(toPosition)) {
            if (fromPosition in items.indices) {
                val currentItem = items.removeAt(fromPosition)
                items.add(toPosition, currentItem)
                temporaryViewPosition = toPosition
                notifyItemMoved(fromPosition, toPosition)
            }
        }
    }

    /**
     * Get the item at the specified position or null if doesn't exist
     *
     * @param position the desired position
     *
     * @return the item at the specified position or null if doesn't exist
     */
    fun columnForPosition(position: Int): Any? {
        // The return type is Any? because the item may be a page entry rather than a column.
        return if (position in items.indices) items[position] else null
    }

    /**
     * Update items in `Adapter` and refresh view of data
     *
     * @param items Items to display: page entries and columns.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<Any>) {
        // The elements are copied into the adapter's own list, so the caller's list is not kept;
        // temporaryViewPosition is left unchanged.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setTableConfiguration(tableConfiguration: BouleTableConfiguration<Bouleable>) {
        // Once stored, the configuration stays even if isTradeScreen is later set to false.
        if (isTradeScreen) {
            this.tableConfiguration = tableConfiguration
        }
    }

    fun updateIsTradeScreen(isTradeScreen: Boolean) {
        this.isTradeScreen = isTradeScreen
    }

    companion object {
        /**
         * Values returned by getItemViewType; onCreateViewHolder gives any value other than 1 or 3
         * the draggable column layout.
         */
        const val CURRENT_COLUMN_VIEW_TYPE = 2
        const val LOCKED_VIEW_TYPE = 3
        const val PAGE_NUMBER_VIEW_TYPE = 1
    }
}
