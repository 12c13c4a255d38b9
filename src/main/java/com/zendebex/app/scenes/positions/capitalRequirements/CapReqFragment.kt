/*
 * A full-screen dialog fragment that shows a capital requirements table: a Compose header, a paged
 * and sortable strip of column headers, a pinned symbol header, content rows, and a Compose empty
 * state. The view model is injected on attach. Each resume turns it on, shows the disclaimer if
 * acceptance is not currently valid, and registers three callbacks; each pause turns it off and
 * clears them. A table configuration change rebuilds the header and row adapters and the page
 * count, then pushes the sorted entries. The header adapter and the symbol header share
 * viewModel.tableState for sorting.
 */
package com.zendebex.app.scenes.positions.capitalRequirements

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.databinding.FragmentCapReqBinding
import com.zendebex.app.scenes.positions.positionsComponent
import com.zendebex.app.scenes.positions.capitalRequirements.content.CapReqAdapter
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.view.DotPageIndicator
import com.zendebex.app.view.EmptyStateView
import com.zendebex.app.view.FullScreenDialogFragment
import javax.inject.Inject
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.position.CapitalRequirementsRow

class CapReqFragment : FullScreenDialogFragment() {
    companion object {
        @JvmStatic
        val TAG: String = CapReqFragment::class.java.name

        @JvmStatic
        fun newInstance() = CapReqFragment()
    }

    @Inject
    lateinit var viewModel: CapReqViewModel

    private lateinit var binding: FragmentCapReqBinding

    /**
     * Compose state read inside the empty-state composition; each write from updateSortedEntries
     * recomposes it and switches which container is visible.
     */
    private val isContentEmpty = mutableStateOf(false)

    private val contentRecyclerView: RecyclerView
        get () = binding.capReqTableContentRecyclerView

    private val headersRecyclerView: BouleTableRecyclerView
        get () = binding.capReqTableColumnHeadersRecyclerView

    @Suppress("UNCHECKED_CAST")
    private val symbolHeaderView: BouleTableHeaderRowItemView<CapitalRequirementsRow>
        /**
         * The cast only supplies the generic row type, which is erased at runtime, so the type
         * argument itself is never checked here.
         */
        get () = binding.capReqSymbolHeader as BouleTableHeaderRowItemView<CapitalRequirementsRow>

    /**
     * The old content adapter is detached first. If the column pages are null, setUpContentRows
     * returns without attaching a new one, and later entry updates then reach only the empty-state
     * flag, because the safe cast in updateSortedEntries yields null.
     */
    private fun handleTableConfigurationChange(config: BouleTableConfiguration<CapitalRequirementsRow>) {
        viewModel.setConfigurationTableWidth(headersRecyclerView)
        contentRecyclerView.adapter = null
        setupHeader(config.columnPages)
        setUpContentRows(config.columnPages)
        setPageCount(config.numberOfPages())
    }

    private fun setCurrentPage(pageNumber: Int)
    {
        // The indicator is looked up on every call, so this does nothing while the fragment has no
        // view.
        view?.findViewById<DotPageIndicator>(R.id.cap_req_page_control)?.currentPage = pageNumber
    }

    private fun setPageCount(pageCount: Int)
    {
        view?.findViewById<DotPageIndicator>(R.id.cap_req_page_control)?.pageCount = pageCount
    }

    private fun setUpContentRows(columnPages: BouleArray<BouleTableColumnPage<CapitalRequirementsRow>>?) {

        // Returns early on null pages, leaving the list with no adapter.
        val columnPages = columnPages?.let { it } ?: return
        // Uses the same tableViewState object that setupHeader gives to the header recycler.
        val adapter = CapReqAdapter(
            viewModel.tableViewState,
            columnPages)

        // Tapping a row's left side expands or collapses it
        adapter.onLeftTap = { positionId ->
            viewModel.toggleRowExpandedState(positionId)
        }

        contentRecyclerView.setHasFixedSize(true)
        contentRecyclerView.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupHeader(columnPages: BouleArray<BouleTableColumnPage<CapitalRequirementsRow>>?) {
        val columnPages = columnPages?.let { it } ?: return
        // Without an attached context, the header is left without a new adapter.
        val context = context ?: return
        val headerAdapter = BouleTableHeaderRecyclerAdapter(
            columnPages,
            ContextCompat.getColor(context, R.color.color_text_icon_general_secondary),
            R.dimen.text_size_small,
            ContextCompat.getColor(context, R.color.color_text_icon_general_primary),
            0,
            Typeface.DEFAULT_BOLD)
        headersRecyclerView.setHasFixedSize(true)
        headersRecyclerView.adapter = headerAdapter
        headersRecyclerView.viewState = viewModel.tableViewState
        // The symbol header click handler below mutates this same tableState, so the header cells
        // and the symbol header reflect one selection.
        headerAdapter.sortState = viewModel.tableState
        // A column header tap only restyles the symbol header, whose sort arrow and color come
        // from view model state that may now point at another column.
        headerAdapter.delegate = object : BouleTableRecyclerAdapter.Delegate<CapitalRequirementsRow> {
            override fun onClick(item: BouleColumnMeta<CapitalRequirementsRow>, rowIndex: Int) {
                updateSymbolColumn(symbolHeaderView)
            }
        }

        // When there is no symbol column meta, the symbol header is never bound and gets no click
        // listener, while the header adapter stays in place.
        val meta = viewModel.symbolColumnMeta() ?: return
        symbolHeaderView.bind(meta)
        symbolHeaderView.alignToStart()
        updateSymbolColumn(symbolHeaderView)
        // Selecting the symbol column changes the style of the previously selected cell too, so
        // every header cell is redrawn before the symbol header is restyled.
        symbolHeaderView.setOnClickListener {
            viewModel.tableState.onSelectedColumn(meta)
            headerAdapter.notifyDataSetChanged()
            updateSymbolColumn(symbolHeaderView)
        }
    }

    private fun showDisclaimer() {
        // Shown from onResume whenever acceptance is not valid, so it can appear again on later
        // resumes. Only the positive button records acceptance.
        ZendeBexDialogFragment.newInstance()
            .setTitle(R.string.disclaimer)
            .setMessage(viewModel.disclaimerText)
            .setPositiveButtonText(R.string.agree)
            .onPositiveButtonClick {
                viewModel.setAcceptedDisclaimerNow()
            }
            .setNegativeButtonText(R.string.empty_string)
            .displayNow(childFragmentManager)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting right after attach makes viewModel ready before onCreateView's compositions
        // read it.
        positionsComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCapReqBinding.inflate(inflater, container, false)
        val headerView = binding.headerView
        // The composition is disposed when the view is detached from the window.
        headerView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        headerView.setContent {
            AppTheme {
                CapReqHeaderView(viewModel)
            }
        }

        val emptyCapReqView = binding.emptyCapReqView
        emptyCapReqView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        emptyCapReqView.setContent {
            AppTheme {
                val isEmpty = isContentEmpty.value
                // Visibility is set as a side effect of recomposition. In the non-empty branch
                // this composition emits nothing and hides its own view.
                if (isEmpty) {
                    binding.capReqContentContainer.visibility = View.GONE
                    emptyCapReqView.visibility = View.VISIBLE
                    EmptyStateView(
                        "No active positions",
                        "Your assets will be displayed here as soon as you start making trades",
                        R.drawable.not_found,
                    )
                } else {
                    binding.capReqContentContainer.visibility = View.VISIBLE
                    emptyCapReqView.visibility = View.GONE
                }
            }
        }

        return binding.root
    }

    /**
     * Full teardown happens here, while onPause only turns the view model off.
     */
    override fun onDestroy() {
        super.onDestroy()

        viewModel.tearDown()
    }

    override fun onPause() {
        super.onPause()

        viewModel.off()
        // Clearing the callbacks stops the view model from calling into the fragment while it is
        // paused.
        viewModel.onTableConfigurationChanged = null
        viewModel.onCurrentPageChanged = null
        viewModel.onEntriesUpdated = null
    }

    override fun onResume() {
        super.onResume()

        viewModel.on()

        if (!viewModel.isAcceptedDisclaimerValidNow) {
            showDisclaimer()
        }

        // A new configuration leaves the fresh row adapter without entries, so the current sorted
        // entries are pulled right after the rebuild.
        viewModel.onTableConfigurationChanged = { config ->
            handleTableConfigurationChange(config)
            updateSortedEntries(viewModel.sortedEntries())
        }

        viewModel.onCurrentPageChanged = { page -> setCurrentPage(page) }
        viewModel.onEntriesUpdated = { entries -> updateSortedEntries(entries) }
    }

    private fun updateSortedEntries(sortedEntries: BouleArray<CapitalRequirementsRow>) {
        // The empty flag is updated even when no CapReqAdapter is attached.
        isContentEmpty.value = sortedEntries.isEmpty
        (contentRecyclerView.adapter as? CapReqAdapter)?.updateSortedEntries(sortedEntries, contentRecyclerView)
    }

    private fun updateSymbolColumn(symbolHeaderView: BouleTableHeaderRowItemView<CapitalRequirementsRow>) {
        // Both branches use bold text at normal size. Only the color differs: primary when the
        // symbol column is the selected sort column, secondary otherwise.
        symbolHeaderView.setSortDirection(viewModel.sortDirectionForSymbolColumn)
        if (viewModel.isSymbolColumnSelected) {
            symbolHeaderView.style(Typeface.DEFAULT_BOLD,
                                   R.dimen.text_size_normal,
                                   ContextCompat.getColor(symbolHeaderView.context,
                                                          R.color.color_text_icon_general_primary))
        } else {
            symbolHeaderView.style(Typeface.DEFAULT_BOLD,
                                   R.dimen.text_size_normal,
                                   ContextCompat.getColor(symbolHeaderView.context,
                                                          R.color.color_text_icon_general_secondary))
        }
    }
}
