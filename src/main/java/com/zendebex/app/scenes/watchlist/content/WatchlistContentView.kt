/*
 * Lists the screen operations a controller needs, so that it can drive the watchlist content
 * without touching a Fragment directly. It covers getters for the host, context and individual
 * views, setters for the adapter, layout manager, page indicator and filter text, fragment-result
 * passing, and visibility toggles. Nullable getters let the implementation return null while its
 * views or host are absent.
 */
package com.zendebex.app.scenes.watchlist.content

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.cylania.trade.model.Quote
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.watchlist.content.grid.WatchlistGridTitleView

interface WatchlistContentView {
    fun activity(): FragmentActivity?
    fun colorFor(id: Int): Int
    fun contentRecyclerView(): RecyclerView?
    fun context(): Context?
    fun fragmentState(): Lifecycle.State
    fun fragmentView(): View?
    fun headersRecyclerView(): BouleTableRecyclerView?
    fun notableTitleHeaderView(): WatchlistGridTitleView<Quote>?
    fun parentFragmentManager(): FragmentManager?
    fun segmentedButtonFromRoot(): SegmentedButtonGroup?
    fun setColumnConfigListener(listener: View.OnClickListener)
    fun setContentAdapter(adapter: RecyclerView.Adapter<*>)
    fun setCurrentPage(pageNumber: Int)
    fun setNumberOfPages(numberOfPages: Int)
    fun setFilterDescription(string: String)
    /**
     * spanCount is the number of grid columns, and setLinearLayoutManager switches back to a
     * single vertical list.
     */
    fun setGridLayoutManager(spanCount: Int)
    fun setLinearLayoutManager()
    /**
     * Each pair becomes one bundle entry under the result key.
     */
    fun setResult(key: String, vararg pairs: Pair<String, Any?>)
    fun setResultListener(key: String, callback: (String, Bundle) -> Unit)
    fun showEditHeader(showUnsupportedHeader: Boolean, showDeleteHeader: Boolean)
    fun symbolHeaderView(): BouleTableHeaderRowItemView<Quote>?
    fun toggleDivider(show: Boolean)
    fun toggleFirstRow(show: Boolean)
    fun toggleGridFilter(show: Boolean)
    fun toggleHeader(show: Boolean)
    /**
     * The flag is inverted: true hides the table views, whereas the other toggles hide when passed
     * false.
     */
    fun toggleTableViews(hide: Boolean)
}
