/*
 * Connects a search header's UI state to a shared symbol search manager. Text entry, filter choice
 * and submit go to the manager, and a submitted match is routed to quote details by the
 * coordinator. Two run-loop updaters copy the manager's filter and header text back into the
 * observable state fields. on() attaches them and schedules one immediate run, off() detaches
 * them, and tearDown() disposes them and clears the search.
 */
package com.zendebex.app.scenes.search.viewModels

import androidx.compose.runtime.mutableStateOf
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.SymbolSearchFilter
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.scenes.home.HomeHeaderViewModel
import com.zendebex.app.scenes.search.SearchCoordinator
import com.zendebex.app.util.FeatureToggle
import javax.inject.Inject
import javax.inject.Named
import tasty.icon.TastyworksIcon
import tasty.runloop.RunLoop
import tasty.ui.SymbolSearchManager
import java.util.Locale

class SearchHeaderViewModel @Inject constructor(
    val commonHeaderViewModel: HomeHeaderViewModel,
    val searchCoordinator: SearchCoordinator,
    @Named("Global") private val symbolSearchManager: SymbolSearchManager,
    runLoop: RunLoop
) : BoulangerieDelegate, BoulangerieOnDelegate {

    val searchText = mutableStateOf("")
    /**
     * Lazy, so the block first runs from on(), after every state field below has been constructed.
     * It adds the futures description link only if none is set, and removes it only when one is
     * set and the filter has moved off FUTURES. Example: switching to FUTURES sets the link, and
     * switching back to ALL clears both text and URL.
     */
    private val filterUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                selectedFilterState.value = symbolSearchManager.filter
                if(descriptionLinkURL.value.isEmpty() && symbolSearchManager.filter == SymbolSearchFilter.FUTURES) {
                    descriptionLinkText.value = "CME Specifications"
                    descriptionLinkURL.value = "https://support.brokerage.example/support/s/solutions/articles/43000435192"
                } else if (descriptionLinkURL.value.isNotEmpty() && symbolSearchManager.filter != SymbolSearchFilter.FUTURES) {
                    descriptionLinkText.value = ""
                    descriptionLinkURL.value = ""
                }
            }
        )
    }

    fun dismissKeyboard() {
        dismissKeyboard?.invoke()
    }

    /**
     * Assigned by the view layer; while it is null, dismissKeyboard() does nothing.
     */
    var dismissKeyboard: (() -> Unit)? = null

    fun clearSearch() {
        searchText.value = ""
        search("")
    }

    fun search(text: String) {
        // Locale.ROOT gives the same result on any device locale, e.g. "aapl" becomes "AAPL".
        text.uppercase(Locale.ROOT).let {
            symbolSearchManager.search(it)
        }
    }

    fun setFilter(filter: SymbolSearchFilter) {
        symbolSearchManager.setFilter(filter)
    }

    override fun off() {
        commonHeaderViewModel.off()
        filterUpdater.off(symbolSearchManager.filterProperty())
        filterHeaderUpdater.off(symbolSearchManager.filterHeaderTextProperty())
    }

    override fun on() {
        commonHeaderViewModel.on()
        // schedule() pushes the current values into state right away instead of waiting for the
        // next property change.
        filterUpdater.on(symbolSearchManager.filterProperty()).schedule()
        filterHeaderUpdater.on(symbolSearchManager.filterHeaderTextProperty()).schedule()
    }

    fun onDescriptionLinkClicked() {
        searchCoordinator.trigger(SearchCoordinator.Route.ShowWebView(descriptionLinkURL.value))
    }

    fun submit(searchText: String) {
        if (searchText.isBlank()) {
            return
        }
        // A null result means no match, so there is no navigation and the keyboard stays open.
        symbolSearchManager.submit(searchText)?.let { security ->
            searchCoordinator.trigger(SearchCoordinator.Route.UnderlyingQuoteDetails(security))
            dismissKeyboard()
        }
    }

    override fun tearDown() {
        filterUpdater.tearDown()
        filterHeaderUpdater.tearDown()
        // Also clears the manager's query, since clearSearch() calls search("").
        clearSearch()
    }
    /**
     * Leaves out any filter whose title is listed in the hidden-filter toggle.
     */
    val filters = SymbolSearchFilter.values().filter { !FeatureToggle.HIDDEN_SEARCH_FILTER.toList.contains(it.title) }
    /**
     * Stays ALL until filterUpdater first runs.
     */
    val selectedFilterState = mutableStateOf(SymbolSearchFilter.ALL)

    val activeSearchSubheader = mutableStateOf("")

    val defaultSubheaderText = mutableStateOf("")
    val defaultSubheaderIcon = mutableStateOf("")

    val descriptionLinkText = mutableStateOf("")
    val descriptionLinkURL = mutableStateOf("")
    private val filterHeaderUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                defaultSubheaderText.value = symbolSearchManager.filterHeaderTextProperty().get().uppercase()
                // The history icon appears only for the ALL filter; every other filter gets an
                // empty icon.
                defaultSubheaderIcon.value = when (symbolSearchManager.filter) {
                    SymbolSearchFilter.ALL -> {
                        TastyworksIcon.HISTORY.string
                    }
                    else -> {
                        ""
                    }
                }
            }
        )
    }

    /**
     * Must be called by the owner after results change, because nothing here observes the result
     * list.
     */
    fun updateActiveSearchSubheaderText() {
        activeSearchSubheader.value =
            if (symbolSearchManager.symbolSearchResults.isEmpty()) {
                ""
            } else {
                symbolSearchManager.resultsFound
            }
    }
}
