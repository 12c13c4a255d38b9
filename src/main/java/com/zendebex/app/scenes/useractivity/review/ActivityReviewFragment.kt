/*
 * Shows the user's activity review as a paged table that has a symbol column, column headers, a
 * totals row and result rows, with a search box that filters the table by security. The view model
 * pushes changes through callback properties set in onStart: table configuration, filtered
 * statistics, view state, symbol prefix and footer visibility. Each callback rebuilds or updates
 * the matching recycler views and the page indicator. The column headers and the symbol header
 * share the table manager's tableState, so after a tap on either one the other is restyled. Views
 * are looked up on each call and steps are skipped when the fragment has no view.
 */
package com.zendebex.app.scenes.useractivity.review

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.model.SymbolSearchResult
import com.cylania.trade.model.Security
import com.cylania.trade.position.BouleablePositionStatistics
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.search.FilteredSearchBundleKeys
import com.zendebex.app.scenes.search.FilteredSearchDelegate
import com.zendebex.app.scenes.search.FilteredSearchFragment
import com.zendebex.app.scenes.useractivity.userActivityComponent
import com.zendebex.app.view.CustomCornerDrawable
import com.zendebex.app.view.DotPageIndicator
import com.zendebex.app.view.EmptyStateView
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.util.EmptyStatesUtil
import tasty.ui.boule.table.BouleColumnMeta

// Delay before applying the current page after a view state change
private const val CONFLATION_DELAY = 100L

/**
 * The lint suppression covers the full header refresh that runs when the symbol header is clicked.
 */
@SuppressLint("NotifyDataSetChanged")
class ActivityReviewFragment : Fragment(), FilteredSearchDelegate {

    @Inject
    lateinit var viewModel: ActivityReviewViewModel

    private val adapter = ActivityReviewAdapter()
    /**
     * Built with the fragment itself, so the same search fragment instance is placed again each
     * time the view is recreated; its delegate is set in onAttach.
     */
    private val searchFragment = FilteredSearchFragment.newInstance(FilteredSearchBundleKeys.Review)
    /**
     * Stays null until the first table configuration with column pages arrives, so symbol header
     * clicks before then redraw nothing.
     */
    private var columnHeadersAdapter: BouleTableHeaderRecyclerAdapter<BouleablePositionStatistics>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onStart and onResume read the lateinit viewModel;
        // reading it earlier throws.
        userActivityComponent().inject(this)
        searchFragment.delegate = this
    }

    @Suppress("ktlint:standard:max-line-length")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_user_activity_review, container, false)
        view.findViewById<ComposeView>(R.id.results_empty).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Reads adapter.isResultsEmpty.value inside composition, so each time this
                    // content runs it also shows or hides the title and totals layouts to match
                    // the empty state.
                    if (adapter.isResultsEmpty.value) {
                        EmptyStateView(
                            headerText = EmptyStatesUtil.NO_RESULTS_FOUND,
                            bodyText = "It could be that your filters are too specific, or that you simply haven't traded yet",
                            icon = R.drawable.not_found,
                        )
                        showTableHeaders(false)
                    } else {
                        showTableHeaders(true)
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation because the target container lives in the inflated layout.
        setupSearchFragment()
    }

    override fun onStart() {
        super.onStart()

        adapter.updateSelectedSummaryManager(viewModel.selectedYearToDateSummaryManager)
        setupSymbolHeader()

        // Callbacks are assigned rather than added, so each onStart replaces the lambdas set by
        // the previous start.
        viewModel.onDisplayZHCustodyUpdated = { displayZHCustodyInfo ->
            updateZHCustodyVisibility(displayZHCustodyInfo)
        }

        viewModel.onFilteredPositionStatisticsUpdated = {
            adapter.updateFilteredPositionStatistics(it)
        }

        viewModel.onViewStateChanged = { viewState ->
            lifecycleScope.launch {
                delay(CONFLATION_DELAY)
                setCurrentPage(viewState.currentPage)
            }
        }

        // Nothing is rebuilt when columnPages is null. Headers are set up first, which also sets
        // the page count, then totals, and the rows adapter gets the configuration before it is
        // attached.
        viewModel.onTableConfigurationUpdated = { configuration ->
            configuration.columnPages?.let { pages ->
                setupHeadersRecyclerView(pages, configuration)
                setupTotalsRecyclerView(pages, configuration)

                adapter.updateTableConfiguration(configuration)
                setAdapter(adapter)
            }
        }

        // A null prefix clears the search text.
        viewModel.onSymbolPrefixUpdated = { prefix ->
            searchFragment.viewModel.searchText.value = prefix ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Called after onStart has installed the callbacks, so updates the view model emits from
        // here reach the views.
        viewModel.on()
        viewModel.logScreenEvent()
        adapter.updateTableViewState(viewModel.viewState)
        // The totals view may not be measured yet; setConfigurationTableWidth then leaves the
        // width untouched.
        totalRecyclerView()?.let { totalRecyclerView ->
            setConfigurationTableWidth(totalRecyclerView, viewModel.tableConfiguration)
        }
    }

    /**
     * Removes the security filter, then asks the view model to push the symbol prefix again.
     */
    override fun onClear() {
        viewModel.setTableSecurity(null)
        viewModel.forceUpdateSymbolPrefix()
    }

    override fun onFilterButtonClicked() {
        super.onFilterButtonClicked()
    }

    /**
     * A tapped row and a submitted first result both end in setTableSecurity; a submit may pass
     * null, which clears the filter as onClear does.
     */
    override fun onRowSelected(result: SymbolSearchResult) {
        viewModel.setTableSecurity(result.security)
    }

    override fun onSubmitFirstResult(security: Security?) {
        viewModel.setTableSecurity(security)
    }

    /**
     * The text and background are set again on every call, whatever the visibility; with no view
     * this does nothing.
     */
    private fun updateZHCustodyVisibility(displayZHCustodyInfo: Boolean) {
        val zhCustodyFooter = view?.findViewById<MaterialTextView>(R.id.zh_custody_footer)
        zhCustodyFooter?.let {
            it.text =
                "Cryptocurrency information provided by Zero Hash Liquidity Services LLC and cryptocurrency custody provided by Zero Hash LLC"
            it.background = CustomCornerDrawable.createZHCustodyBackground(it.context)
            it.visibility = if (displayZHCustodyInfo) View.VISIBLE else View.GONE
        }
    }

    /**
     * replace keeps recreated views from stacking copies, and commitAllowingStateLoss avoids an
     * exception if the state is already saved.
     */
    private fun setupSearchFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.search_view_container, searchFragment)
            .commitAllowingStateLoss()
    }

    /**
     * The totals row uses primary text colour at small size, and its data comes from the
     * year-to-date summary manager's summary statistics, not from the filtered rows.
     */
    private fun setupTotalsRecyclerView(
        columnPages: BouleArray<BouleTableColumnPage<BouleablePositionStatistics>>,
        tableConfiguration: BouleTableConfiguration<BouleablePositionStatistics>,
    ) {
        val totalRecyclerAdapter =
            BouleTableRecyclerAdapter(
                columnPages,
                colorFor(R.color.color_text_icon_general_primary),
                R.dimen.text_size_small,
            )

        totalRecyclerView()?.apply {
            setConfigurationTableWidth(this, tableConfiguration)
            viewState = viewModel.viewState
            setAdapter(totalRecyclerAdapter)
        }

        totalRecyclerAdapter.dataSource = viewModel.yearToDateSummaryManager.summaryPositionStatistics
    }

    /**
     * The header adapter gets the same secondary and primary colours that updateSymbolColumn uses
     * for the unselected and selected symbol header.
     */
    private fun setupHeadersRecyclerView(
        columnPages: BouleArray<BouleTableColumnPage<BouleablePositionStatistics>>,
        tableConfiguration: BouleTableConfiguration<BouleablePositionStatistics>,
    ) {
        columnHeadersAdapter =
            BouleTableHeaderRecyclerAdapter(
                columnPages,
                colorFor(R.color.color_text_icon_general_secondary),
                R.dimen.text_size_extra_small,
                colorFor(R.color.color_text_icon_general_primary),
            )

        setNumberOfPages(tableConfiguration.numberOfPages())

        headerRecyclerView()?.apply {
            viewState = viewModel.viewState
            setAdapter(columnHeadersAdapter)
        }

        // Shares the table manager's tableState object, the same one the symbol header changes, so
        // the headers and the symbol column agree on which column is sorted.
        columnHeadersAdapter?.sortState = viewModel.tableManager.tableState

        columnHeadersAdapter?.delegate = object :
                BouleTableRecyclerAdapter.Delegate<BouleablePositionStatistics> {
                override fun onClick(
                    item: BouleColumnMeta<BouleablePositionStatistics>,
                    rowIndex: Int,
                ) {
                    // After any header column is tapped, the symbol header is restyled so it loses
                    // its selected look if another column took the sort.
                    symbolHeader()?.let { updateSymbolColumn(it) }
                }
            }
    }

    private fun setupSymbolHeader() {
        symbolHeader()?.apply {
            bind(viewModel.symbolColumn())
            alignToStart()
            updateSymbolColumn(this)
            // Marks the symbol column as selected in the shared state, redraws every header so the
            // old selection loses its highlight, then restyles the symbol header.
            setOnClickListener {
                val tableManagerState = viewModel.tableManager.tableState
                tableManagerState.onSelectedColumn(viewModel.symbolColumn())
                columnHeadersAdapter?.notifyDataSetChanged()
                updateSymbolColumn(this)
            }
        }
    }

    private fun updateSymbolColumn(symbolHeader: BouleTableHeaderRowItemView<BouleablePositionStatistics>) {
        val symbolColumn = viewModel.symbolColumn()
        val tableManagerState = viewModel.tableManager.tableState
        val selectedColumn = tableManagerState.selectedColumn
        // The sort arrow shows only when the symbol column is the selected one; passing null
        // clears it. For example, if the selected column is any other type, the arrow is hidden
        // and the text turns secondary.
        symbolHeader.setSortDirection(if (selectedColumn == symbolColumn.getColumnType()) tableManagerState.sortDirection else null)
        if (selectedColumn == symbolColumn.getColumnType()) {
            symbolHeader.style(
                R.dimen.text_size_extra_small,
                ContextCompat.getColor(symbolHeader.context, R.color.color_text_icon_general_primary),
            )
        } else {
            symbolHeader.style(
                R.dimen.text_size_extra_small,
                ContextCompat.getColor(symbolHeader.context, R.color.color_text_icon_general_secondary),
            )
        }
    }

    /**
     * The parameter shadows the adapter field of the same name.
     */
    private fun setAdapter(adapter: ActivityReviewAdapter) {
        view?.findViewById<RecyclerView>(R.id.year_to_date_recycler_view)?.apply {
            this.adapter = adapter
        }
    }

    /**
     * With no view, this and setNumberOfPages do nothing.
     */
    private fun setCurrentPage(currentPage: Int) {
        view?.findViewById<DotPageIndicator>(R.id.page_control)?.apply {
            setCurrentPage(currentPage)
        }
    }

    private fun setNumberOfPages(numberOfPages: Int) {
        view?.findViewById<DotPageIndicator>(R.id.page_control)?.apply {
            pageCount = numberOfPages
        }
    }

    /**
     * The width is copied only from a laid-out view. If the view measures 360 px and tableWidth is
     * 320.0, it becomes 360.0. A tableWidth of 360.7 truncates to 360 and is left as it is. A
     * measured width of 0 is ignored.
     */
    private fun setConfigurationTableWidth(
        totalRecyclerView: BouleTableRecyclerView,
        tableConfiguration: BouleTableConfiguration<BouleablePositionStatistics>,
    ) {
        val pxWRV = totalRecyclerView.measuredWidth
        if (pxWRV > 0) {
            if (tableConfiguration.tableWidth.toInt() != pxWRV) {
                tableConfiguration.tableWidth = pxWRV.toDouble()
            }
        }
    }

    /**
     * The title and totals layouts are always shown or hidden together.
     */
    private fun showTableHeaders(show: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.title_layout)?.apply {
            visibility =
                if (show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        view?.findViewById<ConstraintLayout>(R.id.total_layout)?.apply {
            visibility =
                if (show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Resolves against the fragment's theme; resources needs the fragment to be attached and
     * throws otherwise.
     */
    @ColorInt
    private fun colorFor(
        @ColorRes id: Int,
    ): Int {
        return ResourcesCompat.getColor(resources, id, context?.theme)
    }

    /**
     * This and the other view lookups return null when the fragment has no view, which is why
     * callers use safe calls.
     */
    private fun totalRecyclerView(): BouleTableRecyclerView? {
        return view?.findViewById(R.id.totals_recycler_view)
    }

    private fun symbolHeader(): BouleTableHeaderRowItemView<BouleablePositionStatistics>? {
        return view?.findViewById(R.id.symbol_title)
    }

    private fun headerRecyclerView(): BouleTableRecyclerView? {
        return view?.findViewById(R.id.titles_recycler_view)
    }
}
