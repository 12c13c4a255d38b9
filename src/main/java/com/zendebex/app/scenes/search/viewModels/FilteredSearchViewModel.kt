/*
 * Holds the text and results-visibility state for a filtered symbol search. It sends each query to
 * the injected search manager and forwards the on, off and teardown calls to a body view model
 * built in filtered mode. When a row is clicked in the body view model, it copies the symbol into
 * searchText, notifies onRowSelected and hides the results. Callers set the optional callbacks,
 * and any left null are skipped.
 */
package com.zendebex.app.scenes.search.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.model.SymbolSearchResult
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import javax.inject.Inject
import javax.inject.Named
import tasty.ui.SymbolSearchManager

class FilteredSearchViewModel @Inject constructor(
    @Named("Embedded") val symbolSearchManager: SymbolSearchManager,
    searchBodyViewModelFactory: SearchBodyViewModel.Factory
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {
    var onSubmit: ((String) -> Unit)? = null
    var onSearchEmpty: (() -> Unit)? = null
    var onRowSelected: ((result: SymbolSearchResult) -> Unit)? = null
    var onExitButtonTapped: (() -> Unit)? = null
    /**
     * Gets the same search manager instance that this class queries in search() and
     * getFirstResult().
     */
    val bodyModel: SearchBodyViewModel = searchBodyViewModelFactory.create(isFilteredMode = true, symbolSearchManager = symbolSearchManager)
    val searchText: MutableState<String> = mutableStateOf("")
    val showSearchResults: MutableState<Boolean> = mutableStateOf(false)

    init {
        // searchText is updated before onRowSelected runs, so the callback already sees the chosen
        // symbol as the current text.
        bodyModel.onRowClicked = { result ->
            searchText.value = result.symbol
            onRowSelected?.invoke(result)
            showSearchResults.value = false
        }
    }

    override fun off() {
        bodyModel.off()
    }

    override fun on() {
        bodyModel.on()
    }

    override fun tearDown() {
        bodyModel.tearDown()
    }

    /**
     * Routing through tearDown means the body view model is torn down whenever this view model is
     * cleared.
     */
    override fun onCleared() {
        tearDown()
        super.onCleared()
    }

    fun search(text: String) {
        symbolSearchManager.search(text)
        if (text.isBlank()) {
            onSearchEmpty?.invoke()
        }
        // Blank text, meaning empty or only whitespace, still reaches the manager but hides
        // results, while "AAPL" would show them.
        showSearchResults.value = text.isBlank().not()
    }

    fun clearSearch() {
        searchText.value = ""
        search("")
        onSearchEmpty?.invoke()
    }

    fun submit(searchText: String) {
        // A blank submit leaves showSearchResults as it was and does not call onSubmit.
        if (searchText.isBlank()) {
            onSearchEmpty?.invoke()
        } else {
            onSubmit?.invoke(searchText)
            showSearchResults.value = false
        }
    }

    /**
     * Reads the manager's current results directly, not anything held by the body view model.
     */
    fun getFirstResult(): SymbolSearchResult? {
        return symbolSearchManager.symbolSearchResults.firstObject
    }
}
