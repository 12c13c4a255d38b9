/*
 * A RecyclerView adapter in which each adapter position is one page of table columns, all bound
 * against one data source. Holders are tracked in tearDownables while bound, torn down when
 * recycled, and all torn down by tearDown. Cell clicks reach the Delegate with the holder's
 * position.
 */
package com.zendebex.app.boulangerie.bouletable

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.withUpdatedTheme
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.ui.boule.table.BouleColumnMeta

open class BouleTableRecyclerAdapter<T: Bouleable> @JvmOverloads constructor(
    /**
     * Array of pages of columns. The first page of columns is at index 0.
     */
    private val columnPages: BouleArray<BouleTableColumnPage<T>>,

    private val textColor: Int,

    private val textSize: Int,

    private val tearDownables: MutableList<TearDownable> = mutableListOf(),

    private val isTotalRow: Boolean = false,
) : RecyclerView.Adapter<BouleTableRecyclerViewHolder<T>>(), TearDownable {

    /**
     * Width lookup passed to each page view when it is created and again at every bind.
     */
    var cellWidth: ((Int, Int) -> Int)? = null

    /**
     * The data source backing this adapter.
     */
    var dataSource: T? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Rebinds all pages, and while the source is null onBindViewHolder binds nothing.
            notifyDataSetChanged()
        }

    /**
     * Optional delegate reporting interactions with cells
     */
    var delegate: Delegate<T>? = null

    override fun onBindViewHolder(holder: BouleTableRecyclerViewHolder<T>, position: Int) {
        // A holder reused after recycling was dropped from tracking, so it is tracked again here.
        if (holder !in this.tearDownables) this.tearDownables += holder
        // With three column pages, position 1 binds columnPages[1], the second page.
        dataSource?.let { dataSourceNonNull ->
            val columns = columnPages.get(position)
            holder.bind(
                columns,
                dataSourceNonNull,
                object: BouleTableRowPageView.Delegate<T> {
                    override fun onClick(item: BouleColumnMeta<T>, view: BouleTableItemView) {
                        // Reads the position at click time, so it follows moves. It is
                        // RecyclerView.NO_POSITION (-1) while the holder's position is unknown.
                        delegate?.onClick(item, holder.absoluteAdapterPosition)
                    }
                },
                cellWidth,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BouleTableRecyclerViewHolder<T> {
        val pageView = BouleTableRowPageView<T>(
            parent.context.withUpdatedTheme(),
            textColor = textColor,
            textSize = textSize,
            isTotalRow = isTotalRow,
        ).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            )
            alternativeColumnWidthCalculation = cellWidth
        }
        val holder = BouleTableRecyclerViewHolder<T>(pageView)
        // Tracked so that tearDown reaches it even if it is never recycled.
        this.tearDownables += holder
        return holder
    }

    override fun onViewRecycled(holder: BouleTableRecyclerViewHolder<T>) {
        super.onViewRecycled(holder)
        // Torn down before it leaves the list, and a later bind of this holder adds it again.
        holder.safeTearDown()
        runCatching {
            this.tearDownables.remove(holder)
        }
    }

    override fun getItemCount(): Int {
        return columnPages.size
    }

    override fun tearDown() {
        // Each failure is swallowed so one holder cannot stop the rest. Clearing a list the caller
        // passed in empties it for the caller too, and setting dataSource to null notifies the
        // adapter once more.
        tearDownables.forEach { runCatching { it.tearDown() } }
        runCatching { this.tearDownables.clear() }
        dataSource = null
    }

    interface Delegate<T: Bouleable> {
        fun onClick(item: BouleColumnMeta<T>, rowIndex: Int)
    }
}
