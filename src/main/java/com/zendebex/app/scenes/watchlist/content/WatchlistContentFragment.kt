/*
 * Implements WatchlistContentView as a fragment that the controller drives. In onAttach it injects
 * the controller and registers it as a lifecycle observer, so the controller gets this fragment's
 * lifecycle callbacks. In onStart it wires sort-direction updates into the grid title view. Almost
 * every other method looks up a view by id in the current view on each call, so before the view is
 * created or after it is destroyed the getters return null and the setters do nothing. Fragment
 * results travel through the activity's support fragment manager, which sibling fragments can
 * share.
 */
package com.zendebex.app.scenes.watchlist.content

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.cylania.trade.model.Quote
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.watchlist.content.grid.WatchlistGridTitleView
import com.zendebex.app.scenes.watchlist.watchlistComponent
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.view.DotPageIndicator
import javax.inject.Inject

class WatchlistContentFragment : Fragment(R.layout.fragment_watchlist_content), WatchlistContentView {

    /**
     * Assigned by inject in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var controller: WatchlistContentController

    override fun activity(): FragmentActivity? = activity

    override fun colorFor(id: Int): Int = colorResourceForId(id = id)

    /**
     * Returns null before onCreateView and after onDestroyView, because it reads the fragment's
     * current view.
     */
    override fun contentRecyclerView(): RecyclerView? =
        view?.findViewById(R.id.watchlist_table_content_recycler_view)

    override fun context(): Context? = context

    override fun fragmentState(): Lifecycle.State = lifecycle.currentState

    override fun fragmentView(): View? = view

    override fun headersRecyclerView(): BouleTableRecyclerView? =
        view?.findViewById(R.id.watchlist_table_column_headers_recycler_view)

    override fun notableTitleHeaderView(): WatchlistGridTitleView<Quote>? =
        view?.findViewById(R.id.grid_notable_indicator_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to come before addObserver, which reads the lateinit controller.
        watchlistComponent().inject(this)

        // The controller is registered as an observer of this fragment's lifecycle, which is why
        // the controller interface extends DefaultLifecycleObserver.
        lifecycle.addObserver(controller)
    }

    override fun onStart() {
        super.onStart()

        (controller as? WatchlistContentControllerImpl)?.apply {
            // When showIndicator is true the title view gets the sort direction; when it is false
            // it gets null.
            onSortDirectionUpdated = { sortDirection, showIndicator ->
                if (showIndicator) {
                    this@WatchlistContentFragment.notableTitleHeaderView()?.updateView(sortDirection)
                } else {
                    this@WatchlistContentFragment.notableTitleHeaderView()?.updateView(null)
                }
            }
        }
    }

    /**
     * Uses the activity's manager rather than the fragment's own parent manager, and returns null
     * while the fragment is detached.
     */
    override fun parentFragmentManager(): FragmentManager? = activity?.supportFragmentManager

    /**
     * Searches from the root of the whole hierarchy, so the button group can sit outside this
     * fragment's layout.
     */
    override fun segmentedButtonFromRoot(): SegmentedButtonGroup? =
        view?.rootView?.findViewById(R.id.segmented_button_group)

    override fun setColumnConfigListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.watchlist_column_config)?.setOnClickListener(listener)
    }

    override fun setContentAdapter(adapter: RecyclerView.Adapter<*>) {
        contentRecyclerView()?.adapter = adapter
    }

    /**
     * Both page-indicator setters find the same DotPageIndicator by id.
     */
    override fun setCurrentPage(pageNumber: Int) {
        view?.findViewById<DotPageIndicator>(R.id.watchlist_page_control)?.setCurrentPage(pageNumber)
    }

    override fun setFilterDescription(string: String) {
        notableTitleHeaderView()?.setFilterDescription(string)
    }

    /**
     * Each call installs a new vertical GridLayoutManager; GridLayoutManager rejects a spanCount
     * below 1.
     */
    override fun setGridLayoutManager(spanCount: Int) {
        contentRecyclerView()?.layoutManager =
            GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
    }

    override fun setLinearLayoutManager() {
        contentRecyclerView()?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun setNumberOfPages(numberOfPages: Int) {
        view?.findViewById<DotPageIndicator>(R.id.watchlist_page_control)?.setPageCount(numberOfPages)
    }

    /**
     * The pairs become a Bundle through bundleOf. A listener registered under the same key on the
     * activity's manager receives them.
     */
    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    /**
     * The fragment is passed as the LifecycleOwner, so results arrive only while it is at least
     * started, and the listener is removed when the fragment is destroyed. Registering the same
     * key again replaces the earlier listener.
     */
    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { eventKey, bundle ->
            callback(eventKey, bundle)
        }
    }

    override fun showEditHeader(showUnsupportedHeader: Boolean, showDeleteHeader: Boolean) {
        view?.findViewById<View>(R.id.unsupported_watchlist_editing_message)
            ?.isVisible = showUnsupportedHeader

        // The delete and reorder headers both follow showDeleteHeader.
        view?.findViewById<View>(R.id.delete_header)
            ?.isVisible = showDeleteHeader

        view?.findViewById<View>(R.id.reorder_header)
            ?.isVisible = showDeleteHeader
    }

    override fun symbolHeaderView(): BouleTableHeaderRowItemView<Quote>? =
        view?.findViewById(R.id.watchlist_symbol_header)

    override fun toggleDivider(show: Boolean) {
        view?.findViewById<View>(R.id.divider)?.isVisible = show
    }

    /**
     * The "first row" is the column-config button together with the page indicator.
     */
    override fun toggleFirstRow(show: Boolean) {
        view?.findViewById<View>(R.id.watchlist_column_config)?.isVisible = show
        view?.findViewById<View>(R.id.watchlist_page_control)?.isVisible = show
    }

    override fun toggleGridFilter(show: Boolean) {
        // This is the same view that notableTitleHeaderView returns.
        view?.findViewById<WatchlistGridTitleView<Quote>>(R.id.grid_notable_indicator_title)
            ?.isVisible = show
    }

    override fun toggleHeader(show: Boolean) {
        view?.findViewById<View>(R.id.watchlist_symbol_header)?.isVisible = show
        view?.findViewById<View>(R.id.watchlist_table_column_headers_recycler_view)?.isVisible = show
    }

    /**
     * Unlike the other toggles, this flag is inverted. For example, toggleTableViews(true) hides
     * everything that toggleHeader(false), toggleFirstRow(false) and toggleDivider(false) hide,
     * and it also hides header_background.
     */
    override fun toggleTableViews(hide: Boolean) {
        // hide flag is passed as true to hide views.
        view?.findViewById<View>(R.id.header_background)?.isVisible = !hide
        view?.findViewById<View>(R.id.watchlist_symbol_header)?.isVisible = !hide
        view?.findViewById<View>(R.id.watchlist_table_column_headers_recycler_view)?.isVisible = !hide
        view?.findViewById<View>(R.id.watchlist_column_config)?.isVisible = !hide
        view?.findViewById<View>(R.id.watchlist_page_control)?.isVisible = !hide
        view?.findViewById<View>(R.id.divider)?.isVisible = !hide
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = WatchlistContentFragment().apply { arguments = bundle }
    }
}
