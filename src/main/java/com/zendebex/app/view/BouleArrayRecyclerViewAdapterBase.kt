/*
 * An abstract RecyclerView adapter that shows the items of a BouleArray and leaves creating and
 * binding each item view to subclasses. Setting source moves a throttled updater from the old
 * array to the new one. When that updater fires, it calls notifyDataSetChanged. Row binding reads
 * source again every time, so a change of array shows up on the next bind. Call tearDown to
 * release the updater when the adapter is finished.
 */
package com.zendebex.app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.util.Log

/**
 * Delay handed to the Throttle updater that refreshes the list.
 */
private const val THROTTLE_DELAY = 500L

abstract class BouleArrayRecyclerViewAdapterBase<T, V : View>(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open var source: BouleArray<T>? = null
        set(value) {
            // Drops any pending throttled refresh; the full refresh at the end of this setter
            // replaces it.
            dataSetUpdater.cancel()
            if (field != null) {
                dataSetUpdater.off(field!!)
            }
            field = value
            if (field != null) {
                dataSetUpdater.on(field!!)
            }
            // Refreshes at once, so a null source shows zero rows.
            notifyDataSetChanged()
        }

    protected abstract fun onCreateItemView(parent: ViewGroup, viewType: Int): V
    protected abstract fun onBindViewHolder(view: V, position: Int, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewWrapper<V> {
        return ViewWrapper(onCreateItemView(parent, viewType))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a ViewWrapper, and V is erased at runtime,
        // so the cast matches.
        onBindViewHolder(holder as ViewWrapper<V>, position)
    }

    override fun getItemCount(): Int {
        return source?.size ?: 0
    }

    /**
     * Reads source once, so the check and the get use the same array. A missing array or a null
     * item is logged and leaves the view unbound.
     */
    open fun onBindViewHolder(viewHolder: ViewWrapper<V>, position: Int) {
        val view = viewHolder.view
        val currentSource = source
        val currentItem = currentSource?.get(position)
        if (currentSource != null && currentItem != null) {
            onBindViewHolder(view, position, currentItem)
        } else {
            Log.e("Backing source cannot be null")
        }
    }

    fun tearDown() {
        dataSetUpdater.tearDown()
    }

    /**
     * lazy defers reading boulangerieContext, declared below, until after the constructor has
     * assigned it.
     */
    private val dataSetUpdater: RunLoopUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.Throttle, THROTTLE_DELAY) { notifyDataSetChanged() }
    }

    private val boulangerieContext = BoulangerieContext()
}
