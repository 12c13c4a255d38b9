/*
 * Declares what the transaction history screen must expose so that a separate driver can update
 * it. That includes the list adapter, a scroll listener for loading more pages, page and row-count
 * labels, toggles for the empty, filter and custody views, and result passing keyed by request
 * key.
 */
package com.zendebex.app.scenes.useractivity.transactions

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.listener.EndlessRecyclerViewScrollListener

interface HistoryTransactionsView {
    fun setAdapter(adapter: TransactionsAdapter)
    fun addExpandViewClickListener(listener: View.OnClickListener)
    fun addRecyclerViewOnScrollListener(recyclerViewScrollListener: EndlessRecyclerViewScrollListener)
    /**
     * The return type is nullable, so callers must handle the case where no activity is available.
     */
    fun activity(): Activity?
    fun recyclerViewLayoutManager(): LinearLayoutManager
    fun updateNumberOfRowsTitle(text: String)
    fun setCurrentPage(pageNumber: Int)
    fun setNumberOfPages(numberOfPages: Int)
    fun totalRecyclerView(): BouleTableRecyclerView?
    fun headerRecyclerView(): BouleTableRecyclerView?
    fun toggleGoToIgView(toggle: Boolean)
    fun toggleTransactionsEmptyView(toggle: Boolean)
    fun updateView()
    fun updateZHCustodyVisibility(visible: Boolean)
    fun colorFor(@ColorRes resId: Int): Int
    fun viewIsExpanded(): Boolean
    /**
     * The listener receives the request key together with a Bundle, while setResult takes
     * key/value pairs.
     */
    fun setResultListener(
        requestKey: String,
        listener: (requestKey: String, result: Bundle) -> Unit,
    )
    fun setResult(requestKey: String, vararg args: Pair<String, Any?>)
    fun toggleFilter(show: Boolean)
}
