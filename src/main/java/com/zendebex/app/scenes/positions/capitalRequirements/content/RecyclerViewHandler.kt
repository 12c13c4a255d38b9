/*
 * Drives the horizontal columns recycler view inside a table row's item view, found by id on each
 * call. On bind it creates a new BouleTableRecyclerAdapter over the column pages, with the row as
 * data source, applies the shared table view state and scrolls to its current page. On teardown it
 * calls tearDown on whichever adapter is attached.
 */
package com.zendebex.app.scenes.positions.capitalRequirements.content

import android.view.View

import com.cylania.boule.BouleArray
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.util.colorResourceForId

import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.position.CapitalRequirementsRow

class RecyclerViewHandler(private val itemView: View) {

    fun bindRecyclerView(
        columnPages: BouleArray<BouleTableColumnPage<CapitalRequirementsRow>>?,
        row: CapitalRequirementsRow,
        tableViewState: MobileTableViewState
    ) {
        // With null column pages nothing changes, and the recycler view keeps its earlier adapter.
        columnPages?.let { list ->
            val recyclerView =
                itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)
            recyclerView.viewState = tableViewState
            // A fresh adapter is made on every bind, with primary text color and small text size.
            val adapter = BouleTableRecyclerAdapter(
                list,
                colorResourceForId(id = R.color.color_text_icon_general_primary),
                R.dimen.text_size_small
            )
            adapter.dataSource = row
            recyclerView.adapter = adapter
            // Scrolling to the state's current page keeps this row's columns on the same page as
            // the rest of the table.
            recyclerView.scrollToPosition(tableViewState.currentPage)
        }
    }

    fun tearDownRecyclerView() {
        val recyclerView = itemView.findViewById<BouleTableRecyclerView>(R.id.columns_recycler_view)
        // The nullable cast gives null when no adapter has been set, so tearDown is skipped.
        val adapter = recyclerView?.adapter as BouleTableRecyclerAdapter<*>?
        adapter?.tearDown()
    }
}
