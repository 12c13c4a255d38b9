/*
 * Shows the user's transaction history as a table with page dots, an expand toggle, a filter
 * panel, a symbol search and a Compose empty state. It acts as the view for an injected
 * controller, which is added as a lifecycle observer in onAttach. The controller drives the screen
 * through calls such as setAdapter, the page setters and the listener hooks, while the fragment
 * only looks up views by id and changes their content or visibility. Search callbacks from the
 * child search fragment write the chosen security into the shared TransactionFilterState held by
 * TransactionManager. A back callback is registered on every resume and removed on pause, and
 * while enabled it closes the filter panel.
 */
package com.zendebex.app.scenes.useractivity.transactions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylania.model.SymbolSearchResult
import com.cylania.trade.model.Security
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.hideKeyboard
import com.zendebex.app.listener.EndlessRecyclerViewScrollListener
import com.zendebex.app.scenes.search.FilteredSearchBundleKeys
import com.zendebex.app.scenes.search.FilteredSearchDelegate
import com.zendebex.app.scenes.search.FilteredSearchFragment
import com.zendebex.app.scenes.useractivity.updateGuidelinePercentage
import com.zendebex.app.scenes.useractivity.userActivityComponent
import com.zendebex.app.util.filterPanelIsVisible
import com.zendebex.app.util.togglePanel
import com.zendebex.app.view.CustomCornerDrawable
import com.zendebex.app.view.DotPageIndicator
import com.zendebex.app.view.EmptyStateView
import tasty.mobile.util.EmptyStatesUtil
import tasty.ui.accounthistory.TransactionFilterState
import tasty.ui.accounthistory.TransactionManager
import javax.inject.Inject

class TransactionsFragment : Fragment(), HistoryTransactionsView, FilteredSearchDelegate {

    @Inject
    lateinit var controller: TransactionsController
    @Inject
    lateinit var transactionManager: TransactionManager

    /**
     * Stays null until the first onResume, so a toggleFilter call before then changes only the
     * views.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Built once per fragment instance, so every onViewCreated places this same child in the
     * container, and onAttach can set its delegate before any view exists.
     */
    private val searchFragment: FilteredSearchFragment =
        FilteredSearchFragment.newInstance(FilteredSearchBundleKeys.Transaction)

    private fun setupSearchFragment() {
        // The child manager ties the search fragment's lifecycle to this fragment.
        // commitAllowingStateLoss lets the commit run even after state has been saved.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.search_view_container,
                searchFragment
            )
            .commitAllowingStateLoss()
    }

    /**
     * Driven by the empty-state composition, so the title and totals rows are hidden exactly while
     * the empty view shows.
     */
    private fun showTableHeaders(show: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.title_layout)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.findViewById<ConstraintLayout>(R.id.total_layout)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun setCurrentPage(pageNumber: Int) {
        view?.findViewById<DotPageIndicator>(R.id.page_control)?.currentPage = pageNumber
    }

    override fun setNumberOfPages(numberOfPages: Int) {
        view?.findViewById<DotPageIndicator>(R.id.page_control)?.pageCount = numberOfPages
    }

    // The view counts as expanded while the page indicator is hidden
    override fun viewIsExpanded(): Boolean =
        view?.findViewById<DotPageIndicator>(R.id.page_control)?.visibility?.let {
            // With no view or no indicator the result is false, so the layout then reads as
            // collapsed.
            it != View.VISIBLE
        } ?: false

    private fun updateImageView() {
        view?.findViewById<ShapeableImageView>(R.id.expand_view_icon)?.apply {
            // Reads the expanded state after updateView has flipped the indicator, so the icon and
            // tint match the new layout.
            setImageResource(
                if (viewIsExpanded()) {
                    R.drawable.ic_baseline_keyboard_white_arrow_right_24
                } else {
                    R.drawable.ic_baseline_keyboard_arrow_left_24
                }
            )
            setColorFilter(
                if (viewIsExpanded()) {
                    ContextCompat.getColor(context, R.color.color_text_icon_general_primary)
                } else {
                    ContextCompat.getColor(context, R.color.color_text_icon_general_secondary)
                }
            )

        }
    }

    override fun recyclerViewLayoutManager(): LinearLayoutManager {
        // Only valid while the view exists and the recycler uses a LinearLayoutManager, because
        // the non-null cast throws otherwise.
        return view?.findViewById<RecyclerView>(R.id.history_transactions_recycler_view)?.layoutManager as LinearLayoutManager
    }

    override fun addRecyclerViewOnScrollListener(listener: EndlessRecyclerViewScrollListener) {
        view?.findViewById<RecyclerView>(R.id.history_transactions_recycler_view)
            ?.addOnScrollListener(listener)
    }

    override fun addExpandViewClickListener(listener: View.OnClickListener) {
        view?.findViewById<ShapeableImageView>(R.id.expand_view_icon)?.setOnClickListener(listener)
    }

    override fun activity(): Activity? = activity

    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        // Uses the activity's manager, so results set by other fragments in the same activity
        // reach this one. Passing this fragment as the owner delivers results only while it is
        // started and drops the listener when it is destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { _key, bundle ->
            callback(_key, bundle)
        }
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // bundleOf accepts only types a Bundle can hold and throws IllegalArgumentException for
        // any other value type.
        activity?.supportFragmentManager?.setFragmentResult(
            key,
            bundleOf(*pairs)
        )
    }

    override fun updateNumberOfRowsTitle(text: String) {
        view?.findViewById<TextView>(R.id.number_of_rows)?.setText(text)
    }

    override fun setAdapter(adapter: TransactionsAdapter) {
        view?.findViewById<RecyclerView>(R.id.history_transactions_recycler_view)?.adapter =
            adapter
    }

    override fun totalRecyclerView(): BouleTableRecyclerView? {
        return view?.findViewById(R.id.totals_recycler_view)
    }

    override fun headerRecyclerView(): BouleTableRecyclerView? {
        return view?.findViewById(R.id.header_recycler_view)
    }

    override fun colorFor(id: Int): Int {
        return ResourcesCompat.getColor(resources, id, context?.theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before addObserver, because reading the lateinit controller
        // earlier would throw.
        userActivityComponent().inject(this)
        lifecycle.addObserver(controller)

        searchFragment.delegate = this
    }

    override fun toggleFilter(show: Boolean) {
        view?.findViewById<View>(R.id.history_transaction_filter_overlay)?.visibility =
            if (show) View.VISIBLE else View.GONE
        view?.let { v ->
            v.togglePanel(
                show,
                R.id.history_transactions_filter_panel,
                R.id.activity_transactions_fragment
            )
        }
        // Keeping the callback's enabled flag equal to the panel's visibility means back closes
        // the panel only when it is open, and otherwise falls through to other handlers.
        onBackPressedCallback?.apply { isEnabled = show }
    }

    override fun onPause() {
        super.onPause()
        // Removed while paused, so another tab in front gets the back press; onResume registers a
        // fresh one.
        onBackPressedCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        // Starts enabled only while the filter panel is visible.
        onBackPressedCallback = object : OnBackPressedCallback(view.filterPanelIsVisible(R.id.history_transactions_filter_panel)) {
            override fun handleOnBackPressed() {
                toggleFilter(false)
            }
        }.also { requireActivity().onBackPressedDispatcher.addCallback(it) }
    }

    /**
     * Read through the manager on every access, so the shared filter state is never cached here.
     */
    private val filterState: TransactionFilterState
        get() = transactionManager.transactionFilterState

    /**
     * Only the security criterion is cleared; other filter fields keep their values.
     */
    override fun onClear() {
        filterState.security = null
    }

    override fun toggleTransactionsEmptyView(show: Boolean) {
        // Writing the Compose state recomposes the empty-state content set up in onCreateView.
        isTransactionsEmpty.value = show
    }

    override fun toggleGoToIgView(show: Boolean) {
        view?.findViewById<MaterialTextView>(R.id.goToIgTrading)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Property initializers run at construction, so this state exists before onCreateView composes
     * against it.
     */
    private val isTransactionsEmpty = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_activity_transaction, container, false).also {
            it.findViewById<ComposeView>(R.id.transaction_empty).apply {
                // Disposes the composition together with the fragment's view tree, so it is
                // rebuilt with each new view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        if (isTransactionsEmpty.value) {
                            EmptyStateView(
                                EmptyStatesUtil.NO_TRANSACTIONS_HEADER,
                                "It could be that your filters are too specific, or that you simply haven't traded yet",
                                R.drawable.not_found
                            )
                            // Runs as a side effect of composition, so the table headers follow
                            // isTransactionsEmpty on every recomposition.
                            showTableHeaders(false)
                        } else {
                            showTableHeaders(true)
                        }
                    }
                }
            }
        }
    }

    override fun updateView() {
        // Flipping the indicator is what changes the expanded state. For example, VISIBLE becomes
        // GONE, viewIsExpanded then returns true, and the guidelines and icon below switch to the
        // expanded layout with the right arrow and primary tint.
        view?.findViewById<DotPageIndicator>(R.id.page_control)?.apply { visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE }

        // Both guidelines get the same flag, so the two column boundaries move together.
        updateGuidelinePercentage(
            viewIsExpanded(),
            view?.findViewById(R.id.guideline1)
        )
        updateGuidelinePercentage(
            viewIsExpanded(),
            view?.findViewById(R.id.guideline2)
        )

        updateImageView()
    }

    override fun updateZHCustodyVisibility(show: Boolean) {
        view?.findViewById<MaterialTextView>(R.id.zh_custody_footer)?.apply {
            // The text and background are reset on every call; only the visibility depends on the
            // argument.
            text = "Cryptocurrency information provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by Zero Hash LLC"
            background = CustomCornerDrawable.createZHCustodyBackground(context)
            visibility = if (show) View.VISIBLE else View.GONE
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.goToIgTrading)?.text = "Go to IG Trading to access your payments transactions history."

        // Runs on every view creation, so a recreated view gets the search fragment in its
        // container again.
        setupSearchFragment()
    }

    override fun onFilterButtonClicked() {
        // Hides the soft keyboard from the search field first, then opens the panel.
        this@TransactionsFragment.hideKeyboard()
        toggleFilter(true)
    }

    override fun onRowSelected(result: SymbolSearchResult) {
        // Clearing focus takes the cursor out of the search field once a row is chosen.
        filterState.security = result.security
        activity?.currentFocus?.clearFocus()
    }

    override fun onSubmitFirstResult(security: Security?) {
        // A null security clears the security filter, the same as onClear.
        filterState.security = security
    }
}
