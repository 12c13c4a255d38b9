/*
 * A paging trigger for a RecyclerView with a linear layout. On each scroll it compares the
 * adapter's item count with the count seen at the last page and calls onLoadMore when the last
 * visible row is near the end. The loading flag blocks further calls until the count rises or
 * falls.
 */
package com.zendebex.app.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end. A request is
 * made once per page: the next one waits until the adapter holds more items than before. A null
 * layout manager never asks for more.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager?
) : RecyclerView.OnScrollListener() {

    // Rows left below the last visible one when the next page is requested.
    private val visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    /**
     * Starts true, so nothing is requested until the first items arrive and the count rises above
     * 0.
     */
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = layoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Fewer items than before means the list was reloaded from the start.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            // A shrunk but non-empty list clears loading, so the next check can ask for page 1
            // right away.
            loading = totalItemCount == 0
        }
        // More items than before means the requested page arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // e.g. with 20 items, row 15 visible gives 20, which is not above 20, so nothing happens;
        // row 16 gives 21 and asks for page 1.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
