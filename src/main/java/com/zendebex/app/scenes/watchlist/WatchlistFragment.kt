/*
 * Runs the watchlist screen. It builds a Compose header and an empty-state view, puts a
 * WatchlistContentFragment child into the content container, and swaps between a top header
 * (segmented list/grid group, edit and filter buttons) and an edit header (manage-watchlist view).
 * It talks to other screens only through string-keyed fragment results on the activity's
 * supportFragmentManager. Incoming results are registered in onCreate and change header, view-mode
 * and page-indicator widgets. Button and segment changes send results back out. Click and
 * view-model callbacks are wired in onStart, because they need the inflated view, and
 * viewModel.on/off bracket resume and pause.
 */
package com.zendebex.app.scenes.watchlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.android.material.button.MaterialButton
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.watchlist.content.WatchlistContentFragment
import com.zendebex.app.scenes.watchlist.util.FragmentResultWatchlistBundleValues
import com.zendebex.app.util.Log
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.DotPageIndicator
import com.zendebex.app.view.EmptyStateView
import com.zendebex.app.view.NoResultsEmptyStateView
import javax.inject.Inject

class WatchlistFragment : Fragment() {

    /**
     * Must be set before the lazy viewModel is first read, which happens in onCreateView, so
     * injection is done in onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: WatchlistViewModel by viewModels { viewModelFactory }

    companion object {
        val TAG: String = WatchlistFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle = bundleOf()): WatchlistFragment {
            val fragment = WatchlistFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        watchlistComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each listener below is registered with this fragment as the lifecycle owner, so a result
        // is delivered only while it is at least STARTED. Until then, the latest bundle for each
        // key is held.
        super.onCreate(savedInstanceState)

        // Listener that will update watchlist header
        setResultListener("ToggleWatchlistHeader") { _, bundle ->
            if (bundle.getBoolean("EditModeOn")) {
                // Edit mode takes precedence; HideWatchlistHeader is read only when EditModeOn is
                // false or absent, since getBoolean then defaults to false.
                switchToEditHeader()
            } else {
                toggleHeader(bundle.getBoolean("HideWatchlistHeader"))
            }
        }

        // Listener that will update the view mode (list or grid) UI
        setResultListener("WatchlistViewModeRestored") { _, bundle ->
            if (bundle.getString("WatchlistViewMode") == "WatchlistViewModeGrid") {
                // Only a grid value changes the segment; any other value leaves the current
                // selection as it is.
                restoreViewModeButtonToGridView()
            }
        }

        // Listener that will update the number of pages in the watchlist
        setResultListener("UpdatePageCount") { _, bundle ->
            (bundle.get("PageNumber") as? Int)?.let { setNumberOfPages(it) }
        }

        // Listener that will update the current page in the watchlist
        setResultListener("UpdateCurrentPage") { _, bundle ->
            (bundle.get("CurrentPage") as? Int)?.let { setCurrentPage(it) }
        }

        // A missing "Show" key reads as false and hides the indicator. The page listeners above
        // drop any value that is not an Int through the as? cast.
        setResultListener("TogglePageIndicator") { _, bundle ->
            togglePageIndicators(bundle.getBoolean("Show"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_watchlist, container, false)

        val headerView = view.findViewById<ComposeView>(R.id.home_header)
        // The composition is disposed with the view tree's lifecycle, so it ends with the
        // fragment's view rather than the fragment.
        headerView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        headerView.setContent {
            WatchlistHeaderView(viewModel.headerViewModel)
        }

        val contentContainer = view.findViewById<FragmentContainerView>(R.id.watchlist_content)
        val emptyView = view.findViewById<ComposeView>(R.id.watchlist_empty_view)
        emptyView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        emptyView.setContent {
            AppTheme {
                // Besides choosing the empty state, this block hides the content container while
                // the watchlist is empty and shows it again otherwise. An active filter selects
                // the no-results view instead of the generic empty message.
                if (viewModel.isWatchlistEmpty.value) {
                    contentContainer.visibility = View.GONE
                    if (viewModel.isFilterActive.value) {
                        NoResultsEmptyStateView()
                    } else {
                        EmptyStateView(
                            "This watchlist is empty",
                            "You can add assets to this list directly from their respective pages",
                            R.drawable.not_found,
                            true,
                            viewModel.homeCoordinator
                        )
                    }
                } else {
                    contentContainer.visibility = View.VISIBLE
                }
            }
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Paired with viewModel.on() in onResume, so the view model is active only while the
        // fragment is resumed.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()

        // Make sure the edit button is visible when the default content view is in list mode
        view?.findViewById<SegmentedButtonGroup>(R.id.segmented_button_group)?.let {
            // Position 1 is the grid mode, where the edit button is hidden; position 0 (list)
            // shows it, matching listenForViewModeChanges.
            val hideEditButton = (it.position == 1)
            toggleEditButton(hideEditButton)
        }
        viewModel.on()
    }

    override fun onStart() {
        super.onStart()

        // These callbacks are reassigned on every start and reach views through view?, so they do
        // nothing once the view is gone.
        viewModel.onFilterActiveUpdated = { isActive -> setFilterIcon(isActive) }

        viewModel.onAutoRefreshUpdated = { enabled ->
            view?.findViewById<View>(R.id.auto_refresh)?.apply {
                val visibility = if (enabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                this.visibility = visibility
            }
        }

        // Runs on every start; the child lookup inside keeps a second content fragment from being
        // added.
        displayDefaultWatchlistContent()
        listenForViewModeChanges()

        setEditButtonClickListener {
            view?.findViewById<View>(R.id.auto_refresh)?.apply {
                this.visibility = View.GONE
            }

            // Force view mode back to list
            view?.findViewById<SegmentedButtonGroup>(R.id.segmented_button_group)?.apply {
                if (this.position == 1) {
                    this.setPosition(0, false)
                }
            }
            setResult("EditWatchlistMode", "EditModeOn" to true)
            switchToEditHeader()
        }

        setEditDoneButtonClickListener {
            view?.findViewById<View>(R.id.auto_refresh)?.apply {
                // Edit mode hid the auto-refresh view, so leaving it restores visibility from the
                // current setting instead of always showing it.
                val refreshIsEnabled = viewModel.isAutoRefreshEnabled.value
                this.visibility = if (refreshIsEnabled) View.VISIBLE else View.GONE
            }
            setResult("EditWatchlistMode", "EditModeOn" to false)
            // toggleHeader checks the content controller's view mode, so the top header returns
            // only if that mode is no longer Edit.
            toggleHeader(false)
        }

        setManageWatchlistsButtonClickListener {
            viewModel.onManageWatchlistClicked?.invoke()
        }

        setFilterClickListener {
            viewModel.onFilterClicked?.invoke()
        }
    }

    private fun displayDefaultWatchlistContent() {
        toggleHeader(false)

        if (view?.findViewById<View>(R.id.watchlist_content) != null) {
            // Holds the existing content child, if any, e.g. one restored by the child fragment
            // manager, so replace is not repeated.
            val isAttached = childFragmentManager.fragments.filterIsInstance<WatchlistContentFragment>().firstOrNull()
            if (isAttached == null) {
                val fragment = WatchlistContentFragment.newInstance(bundleOf())
                // commitAllowingStateLoss lets this transaction run even after state has been
                // saved; such a change is not kept in the saved state.
                childFragmentManager.beginTransaction()
                    .replace(R.id.watchlist_content, fragment)
                    .commitAllowingStateLoss()
            } else {
                Log.d("Content fragment is already added")
            }
        }
    }

    /**
     * The reverse of the normal header: the top controls are hidden and the manage-watchlist view
     * is shown.
     */
    private fun switchToEditHeader() {
        toggleTopHeader(true)
        toggleEditHeader(false)
    }

    private fun setNumberOfPages(numberOfPages: Int) {
        view?.findViewById<DotPageIndicator>(R.id.watchlist_page_control)?.apply {
            setPageCount(numberOfPages)
        }
    }

    private fun setCurrentPage(pageNumber: Int) {
        view?.findViewById<DotPageIndicator>(R.id.watchlist_page_control)?.apply {
            setCurrentPage(pageNumber)
        }
    }

    private fun restoreViewModeButtonToGridView() {
        view?.findViewById<SegmentedButtonGroup>(R.id.segmented_button_group)?.apply {
            setPosition(1, false)
        }
    }

    /**
     * When the content fragment reports Edit mode and hide is false, the edit header is shown
     * instead. Otherwise the edit header is hidden and the top controls follow hide. For example,
     * hide=true hides both headers, and hide=false in list mode hides the edit header and shows
     * the top controls.
     */
    private fun toggleHeader(hide: Boolean) {
        val contentFragment =
            childFragmentManager.fragments.filterIsInstance<WatchlistContentFragment>().firstOrNull()
        if (contentFragment != null) {
            if (!hide && contentFragment.controller.viewMode() == FragmentResultWatchlistBundleValues.WatchlistViewModeEdit) {
                switchToEditHeader()
                return
            }
        }
        toggleEditHeader(true)
        toggleTopHeader(hide)
    }

    private fun togglePageIndicators(show: Boolean) {
        view?.findViewById<DotPageIndicator>(R.id.watchlist_page_control)?.apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * The segmented group, edit button and filter button always share one visibility.
     */
    private fun toggleTopHeader(hide: Boolean) {
        view?.apply {
            findViewById<View>(R.id.segmented_button_group)?.apply {
                visibility = if (hide) View.GONE else View.VISIBLE
            }
            findViewById<View>(R.id.watchlist_edit_button)?.apply {
                visibility = if (hide) View.GONE else View.VISIBLE
            }
            findViewById<View>(R.id.filter_button)?.apply {
                visibility = if (hide) View.GONE else View.VISIBLE
            }
        }
    }

    private fun toggleEditHeader(hide: Boolean) {
        view?.findViewById<View>(R.id.manage_watchlist_view)?.apply {
            visibility = if (hide) View.GONE else View.VISIBLE
        }
    }

    private fun toggleEditButton(hide: Boolean) {
        view?.findViewById<View>(R.id.watchlist_edit_button)?.apply {
            visibility = if (hide) View.GONE else View.VISIBLE
        }
    }

    /**
     * Active uses the enabled drawable with no tint. Inactive uses the plain drawable tinted with
     * the primary text/icon color from the theme-updated context. Without a context, both the icon
     * and the tint end up null.
     */
    private fun setFilterIcon(isActive: Boolean) {
        val iconRes = if (isActive) {
            R.drawable.ic_filter_2_white_enabled
        } else {
            R.drawable.ic_filter_2_white
        }

        val inactiveIconColor = if (!isActive) {
            context?.let { context ->
                ContextCompat.getColorStateList(
                    context.withUpdatedTheme(),
                    R.color.color_text_icon_general_primary
                )
            }
        } else {
            null
        }

        view?.findViewById<MaterialButton>(R.id.filter_button)?.apply {
            // The qualified context is the fragment's context, since a plain context inside apply
            // would resolve to the button's own.
            icon = this@WatchlistFragment.context?.let {
                ContextCompat.getDrawable(it.withUpdatedTheme(), iconRes)
            }
            iconTint = inactiveIconColor
        }
    }

    // region Listeners
    private fun listenForViewModeChanges() {
        // Position 0 is list and 1 is grid. Each change shows or hides the edit button, publishes
        // the mode for the content fragment and logs a screen appearance; any other position is
        // ignored.
        setViewModeChangeListener { position ->
            when (position) {
                0 -> {
                    toggleEditButton(false)
                    setResult(
                        "WatchlistViewModeChanged",
                        "WatchlistViewMode" to "WatchlistViewModeList"
                    )
                    viewModel.logScreenDidAppear("WATCHLIST_LIST_MODE")
                }
                1 -> {
                    toggleEditButton(true)
                    setResult(
                        "WatchlistViewModeChanged",
                        "WatchlistViewMode" to "WatchlistViewModeGrid"
                    )
                    viewModel.logScreenDidAppear("WATCHLIST_GRID_MODE")
                }
            }
        }
    }
    // endregion

    // region Event Listeners
    private fun setFilterClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.filter_button)
            ?.setOnClickListener(listener)
    }

    private fun setEditButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.watchlist_edit_button)
            ?.setOnClickListener(listener)
    }

    private fun setEditDoneButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.done_button)
            ?.setOnClickListener(listener)
    }

    private fun setManageWatchlistsButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.manage_watchlists_button)
            ?.setOnClickListener(listener)
    }

    private fun setViewModeChangeListener(listener: (Int) -> Unit) {
        view?.findViewById<SegmentedButtonGroup>(R.id.segmented_button_group)
            ?.apply {
                // Assigning the property replaces any previous listener, so calling this again on
                // each start leaves one listener.
                onPositionChangedListener = SegmentedButtonGroup.OnPositionChangedListener { position ->
                    listener(position)
                }
            }
    }
    // endregion

    // region Helpers
    private fun setResult(key: String, vararg result: Pair<String, Any?>) {
        // Results go through the activity's fragment manager rather than the parent's, so they
        // share one key space with the listeners below. Without an activity, nothing is sent.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*result))
    }

    private fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        // A later registration for the same key on this manager replaces the earlier one, and the
        // lifecycle owner removes it when this fragment is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(
            key,
            this
        ) { requestKey, bundle -> callback(requestKey, bundle) }
    }
    // endregion
}
