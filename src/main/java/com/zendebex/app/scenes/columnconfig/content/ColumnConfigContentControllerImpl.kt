/*
 * Drives the column configuration tile grid from the owning view's lifecycle. onStart wires the
 * view's controls, attaches the shared adapter and installs a callback on the delegate. Each
 * configuration that callback receives rebuilds the adapter's items with page headers, sets a grid
 * whose spans come from page sizes, and sets a drag listener bound to that configuration. onResume
 * gives the entry argument to the delegate and switches it on, onPause switches it off and
 * onDestroy tears it down. Drag moves reorder the adapter and write the new column order back into
 * the configuration.
 */
@file:JvmName("ColumnConfigContentControllerKt")

package com.zendebex.app.scenes.columnconfig.content

import android.view.DragEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.Bouleable
import com.zendebex.app.R
import com.zendebex.app.util.Log
import java.util.Locale
import javax.inject.Inject
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.boule.table.BouleColumnMeta

/**
 * Grid row width in spans; 12 divides evenly by page sizes of 1, 2, 3, 4, 6 and 12, so, for
 * example, a 3-column page gives each tile 4 spans.
 */
private const val SPAN_COUNT = 12

/**
 * Controls view layer for the basic content of the column config UI.
 * Just container for column configuration tiles and associated controls.
 */
class ColumnConfigContentControllerImpl @Inject constructor() :
    ColumnConfigContentController {

    /**
     * Created here rather than injected; this instance and the adapter below are shared by every
     * lifecycle callback and listener of this controller.
     */
    private val delegate: ColumnConfigContentBoulangerieDelegate = ColumnConfigContentBoulangerieDelegateImpl()
    private val adapter: ColumnConfigContentAdapter = ColumnConfigContentAdapter()

    /**
     *
     *  META - DefaultLifecycleObserver Interface
     *
     */

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        delegate.tearDown()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        delegate.off()
    }

    /**
     * The owner must implement ColumnConfigContentView or the cast throws; when there is no entry
     * argument the delegate is never switched on.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        (owner as ColumnConfigContentView).run {
            entryFragment()?.let { entry ->
                adapter.updateIsTradeScreen(entry == "Trade")
                (delegate as? ColumnConfigContentBoulangerieDelegateImpl)?.apply {
                    this.entry = entry
                    delegate.on()
                }
            }
        }
    }

    /**
     * Runs before onResume, so the configuration callback is already installed when the delegate
     * is switched on there.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        (owner as ColumnConfigContentView).run {
            setupFragment()
            addEditTableColumnsClickListener {
                toggleColumnSelectionsPanel(true)
            }
            setResultListener("CloseColumnConfigOptionsPanel") { _, _ ->
                toggleColumnSelectionsPanel(false)
            }
            setAdapter(adapter = adapter)
            (delegate as? ColumnConfigContentBoulangerieDelegateImpl)?.apply {
                // Each update replaces the layout manager and drag listener, so both always refer
                // to the latest configuration.
                onConfigurationUpdated = { config ->
                    adapter.setTableConfiguration(config)
                    adapter.updateItems(
                        itemListWithPageNumber(owner, config)
                    )

                    setLayoutManager(spanSizeLookup(config), SPAN_COUNT)
                    setOnDragListener(onTileDragged(owner, config))
                }
            }
        }
    }

    /**
     * Creates a [GridLayoutManager.SpanSizeLookup] implementation which allows the RecyclerView to
     * determine the amount of horizontal space occupied by a particular item. Used to determine
     * if the number of items on a single row is appropriate or not for the given [BouleTableConfiguration].
     */
    private fun spanSizeLookup(
        tableConfiguration: BouleTableConfiguration<Bouleable>
    ) = object : GridLayoutManager.SpanSizeLookup() {
        // Page headers fill the row; a column gets 12 divided by its page's column count, so a
        // 4-column page yields 3 spans each. A column with no page returns 0.
        override fun getSpanSize(position: Int): Int {
            // view type 1 is a page header, which takes the whole row
            return if (adapter.getItemViewType(position) == 1) {
                SPAN_COUNT
            } else {
                (adapter.columnForPosition(position) as BouleColumnMeta<Bouleable>).let { column ->
                    SPAN_COUNT / (tableConfiguration.getPage(column)?.size ?: return 0)
                }
            }
        }
    }

    private fun onTileDragged(
        view: ColumnConfigContentView,
        tableConfiguration: BouleTableConfiguration<Bouleable>
    ) = View.OnDragListener { _, event ->
        val draggedView =  event.localState as View

        // Every handled action returns true so the RecyclerView keeps receiving events for this
        // drag; any other action is logged and returns false.
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Records where the drag began, then makes the tile visible again after the
                // long-click handler hid it.
                view.getChildAdapterPosition(draggedView)?.let { draggedPosition ->
                    adapter.onDragStarted(draggedPosition)
                }
                draggedView.visibility = View.VISIBLE
                true
            }
            DragEvent.ACTION_DRAG_LOCATION -> {

                // Adapter position of the tile under the pointer, or null when the pointer is over
                // no child.
                var viewTouched = view.recyclerView()
                    ?.findChildViewUnder(event.x, event.y)
                    ?.let { viewTouched ->
                        view.recyclerView()?.getChildAdapterPosition(viewTouched)
                    }

                // Once a move has happened the adapter's temporary position is non-negative and is
                // used as the source instead of the dragged view's position.
                val draggingFrom = if (adapter.temporaryViewPosition >= 0) {
                    adapter.temporaryViewPosition
                } else {
                    view.getChildAdapterPosition(draggedView)!!
                }

                if (
                    draggingFrom != RecyclerView.NO_POSITION &&
                    (viewTouched == null || draggingFrom != viewTouched)
                ) {

                    // if view touched is found and currently moving the RecyclerView.ViewHolder
                    view.recyclerView()?.itemAnimator?.let { itemAnimator ->
                        if (itemAnimator.isRunning) return@OnDragListener true
                    }

                    // move this item to the location of the new view hovered over
                    viewTouched?.let { draggingTo ->
                        adapter.onItemMove(draggingFrom, draggingTo)
                        // Copies the adapter's reordered columns into the configuration so it
                        // follows every move.
                        tableConfiguration.displayedColumns = adapter.bouleColumnList()
                    }
                }
                true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                adapter.onDragEnded()
                true
            }
            DragEvent.ACTION_DROP -> {
                draggedView.visibility = View.VISIBLE
                true
            }
            else -> {
                Log.e("Unknown action type received by current OnDragListener.")
                false
            }
        }
    }

    /**
     * Builds a flat list of header strings and columns, adding a header whenever the page number
     * changes. With A and B on page 0 and C on page 1 it yields [header(1), A, B, header(2), C].
     * Columns without a page number get no header, and a missing context skips the header.
     */
    private fun itemListWithPageNumber(
        view: ColumnConfigContentView,
        tableConfiguration: BouleTableConfiguration<Bouleable>
    ): MutableList<Any> {
        var prevPage = -1
        return mutableListOf<Any>().apply {
            tableConfiguration.displayedColumns.forEachIndexed { _, column ->
                tableConfiguration.getPageNumber(column)?.let { pageNumber ->
                    if (prevPage != pageNumber) {
                        prevPage = pageNumber
                        view.context()?.run {
                            add(
                                String.format(
                                    Locale.ROOT,
                                    getString(R.string.page_number_text),
                                    pageNumber + 1
                                )
                            )
                        }
                    }
                }
                add(column)
            }
        }
    }
}
