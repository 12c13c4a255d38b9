/*
 * Shows a user's orders list. The injected controller drives the screen through the
 * UserActivityOrdersView methods: the list adapter, scrolling, the filter panel, the child search
 * fragment, and activity and fragment results. Events from the child search fragment come back
 * through FilteredSearchDelegate and go on to the controller. Injection in onAttach must come
 * before the controller is used as a lifecycle observer, by the Compose content or by activity
 * results. The back callback is added on resume and removed on pause, so only one is registered at
 * a time.
 */
package com.zendebex.app.scenes.useractivity.orders

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylania.model.SymbolSearchResult
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.listener.EndlessRecyclerViewScrollListener
import com.zendebex.app.scenes.search.FilteredSearchBundleKeys
import com.zendebex.app.scenes.search.FilteredSearchDelegate
import com.zendebex.app.scenes.search.FilteredSearchFragment
import com.zendebex.app.scenes.useractivity.userActivityComponent
import com.zendebex.app.util.filterPanelIsVisible
import com.zendebex.app.util.togglePanel
import com.zendebex.app.view.EmptyStateView
import tasty.mobile.util.EmptyStatesUtil
import javax.inject.Inject

class UserActivityOrdersFragment : Fragment(), UserActivityOrdersView, FilteredSearchDelegate {

    @Inject lateinit var controller: UserActivityOrdersController
    private var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * Registered when the fragment is constructed, because the result API needs registration
     * before the fragment is created. Each result goes to the controller together with this
     * fragment as its view.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { controller.onActivityResult(it, this) }
    /**
     * Created once per fragment instance with the Order key. It is not attached until
     * setupFragment puts it into search_view_container.
     */
    private val searchFragment = FilteredSearchFragment.newInstance(FilteredSearchBundleKeys.Order)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs first, so controller is set before it is added as a lifecycle observer.
        // Setting the delegate sends the search fragment's events back to this fragment.
        userActivityComponent().inject(this)
        lifecycle.addObserver(controller)
        searchFragment.delegate = this
    }

    override fun onClear() {
        // Clearing the search reaches the controller the same way as a selected row, but with null
        // instead of a result.
        controller.onSearchResultUpdated(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user_activity_orders, container, false)

        // The composition is disposed when the view tree's lifecycle is destroyed, which ties it
        // to the fragment's view rather than to the fragment itself.
        view.findViewById<ComposeView>(R.id.orderStatusEmpty).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The empty state is drawn only while controller.isOrdersEmpty.value is true.
                    if (controller.isOrdersEmpty.value) {
                        EmptyStateView(
                            headerText = EmptyStatesUtil.NO_ORDERS_HEADER,
                            bodyText = "It could be that your filters are too specific, or that you simply haven't traded yet",
                            icon = R.drawable.not_found
                        )
                    }
                }
            }
        }

        return view
    }

    override fun onFilterButtonClicked() {
        // The keyboard is hidden before the controller handles the filter click.
        hideKeyboard()
        controller.onFilterClicked(this)
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback on pause stops a paused fragment from taking back presses, and
        // onResume adds a fresh one.
        onBackPressedCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        addOnBackPressedListener()
    }

    override fun onRowSelected(result: SymbolSearchResult) {
        controller.onSearchResultUpdated(result)
    }

    override fun onSubmitFirstResult(security: Security?) {
        controller.setSecurity(security)
    }

    private fun addOnBackPressedListener() {
        // Starts enabled only while the filter panel is visible, so a back press after resuming
        // with the panel hidden falls through to the activity.
        val callback = object : OnBackPressedCallback(view?.filterPanelIsVisible(R.id.orders_filter_panel) ?: false) {
            override fun handleOnBackPressed() {
                toggleFilter(false)
            }
        }
        onBackPressedCallback = callback
        // The callback is added without a lifecycle owner, so only the onPause removal takes it
        // off the dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun activity(): Activity? = activity

    override fun addRecyclerViewOnScrollListener(listener: EndlessRecyclerViewScrollListener) {
        view?.findViewById<RecyclerView>(R.id.orders_recycler_view)?.addOnScrollListener(listener)
    }

    override fun bindAdapter(adapter: RecyclerView.Adapter<*>) {
        view?.findViewById<RecyclerView>(R.id.orders_recycler_view)?.adapter = adapter
    }

    override fun context(): Context? = this@UserActivityOrdersFragment.context

    override fun entryFragment(): String? = null

    /**
     * Returns the activity's fragment manager, not this fragment's parent manager; it is null when
     * the fragment is detached.
     */
    override fun parentFragmentManager(): FragmentManager? = activity?.supportFragmentManager

    /**
     * Null when the view is gone or when the list's layout manager is not a LinearLayoutManager.
     */
    override fun recyclerViewLayoutManager(): LinearLayoutManager? = view?.findViewById<RecyclerView>(R.id.orders_recycler_view)?.let {
        it.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
    }

    override fun scrollToPosition(position: Int) {
        // An offset of 0 puts the item at the top edge, so position 5 becomes the first visible
        // row.
        recyclerViewLayoutManager()?.scrollToPositionWithOffset(position, 0)
    }

    override fun setRecyclerViewLayoutOpacity(opacity: Float) {
        view?.findViewById<View>(R.id.recycler_view_layout)?.alpha = opacity
    }

    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        // Registered on the activity's manager with this fragment as lifecycle owner, so
        // setResults on the same manager reaches it, and it stops when this fragment is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { requestKey, bundle ->
            callback(requestKey, bundle)
        }
    }

    override fun setResults(key: String, vararg pairs: Pair<String, Any?>) {
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun setupFragment() {
        // commitAllowingStateLoss lets this run even after state is saved, but the transaction may
        // be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.search_view_container, searchFragment).commitAllowingStateLoss()
    }

    override fun startForResult(): ActivityResultLauncher<*> = startForResult

    override fun toggleFilter(show: Boolean) {
        toggleFilterPanel(show)
        // Keeps the back callback in step with the panel, so back closes the panel only while it
        // is open.
        onBackPressedCallback?.isEnabled = show
    }

    // Without an argument, flips the panel's current visibility.
    private fun toggleFilterPanel(show: Boolean = !(view?.filterPanelIsVisible(R.id.orders_filter_panel) ?: false)) {
        // The overlay is shown or hidden together with the panel.
        view?.findViewById<View>(R.id.orders_filter_overlay)?.visibility = if (show) View.VISIBLE else View.GONE
        view?.togglePanel(show, R.id.orders_filter_panel, R.id.activity_order_fragment)
    }
}
