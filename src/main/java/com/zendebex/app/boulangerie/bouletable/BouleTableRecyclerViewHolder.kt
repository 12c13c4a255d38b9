/*
 * A ViewHolder for a BouleTableRowPageView that forwards bind and tearDown to it.
 */
package com.zendebex.app.boulangerie.bouletable

import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import tasty.mobile.bouletable.BouleTableColumnPage

class BouleTableRecyclerViewHolder<T : Bouleable>(view: BouleTableRowPageView<T>) : RecyclerView.ViewHolder(view), TearDownable {

    /**
     * The constructor only accepts a row page view of the same T, so this cast matches how the
     * holder was built.
     */
    @Suppress("UNCHECKED_CAST")
    fun bind(
        columnPage: BouleTableColumnPage<T>,
        dataSource: T,
        delegate: BouleTableRowPageView.Delegate<T>?,
        cellWidth: ((Int, Int) -> Int)? = null
    ) {
        (itemView as BouleTableRowPageView<T>).bind(columnPage, dataSource, delegate, cellWidth)
    }

    /**
     * Uses as?, so teardown is skipped rather than throwing when itemView is another view.
     */
    override fun tearDown() {
        (itemView as? BouleTableRowPageView<*>)?.tearDown()
    }
}
