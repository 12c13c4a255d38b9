/*
 * Screen-level ViewModel for symbol search that joins an injected header model with a body model
 * built from the global SymbolSearchManager. Row clicks record the security as a recent search and
 * then route to its underlying quote details, and each results update refreshes the header's
 * subheader text. on, off and tearDown pass to the header first, then to the body.
 */
package com.zendebex.app.scenes.search.viewModels

import androidx.lifecycle.ViewModel
import com.cylania.model.SymbolSearchResult
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.scenes.search.SearchCoordinator
import javax.inject.Inject
import javax.inject.Named
import tasty.analytics.AnalyticsManager
import tasty.mobile.RootViewIdentifier
import tasty.ui.SymbolSearchManager

class SearchViewModel @Inject constructor(
    val headerModel: SearchHeaderViewModel,
    private val analyticsManager: AnalyticsManager,
    @Named("Global")
    private val symbolSearchManager: SymbolSearchManager,
    val searchCoordinator: SearchCoordinator,
    searchBodyViewModelFactory: SearchBodyViewModel.Factory
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    val bodyModel: SearchBodyViewModel = searchBodyViewModelFactory.create(symbolSearchManager, false)

    init {
        with(bodyModel) {
            onRowClicked = { searchResult: SymbolSearchResult ->
                searchResult.security.also { security ->
                    symbolSearchManager.addRecentSearchResult(security)

                    searchCoordinator.trigger(SearchCoordinator.Route.UnderlyingQuoteDetails(security))
                }
            }

            onResultsUpdated = {
                headerModel.updateActiveSearchSubheaderText()
            }
        }
    }

    fun logScreenDidAppear() {
        analyticsManager.trackScreen(RootViewIdentifier.SYMBOL_SEARCH.identifier)
    }

    /**
     * The keyboard is dismissed before the header is switched off.
     */
    override fun off() {
        headerModel.dismissKeyboard()
        headerModel.off()

        bodyModel.off()
    }

    override fun on() {
        headerModel.on()

        bodyModel.on()
    }

    /**
     * When the androidx lifecycle clears this ViewModel, both child models are torn down before
     * the base class cleanup runs.
     */
    override fun onCleared() {
        tearDown()

        super.onCleared()
    }

    override fun tearDown() {
        headerModel.tearDown()

        bodyModel.tearDown()
    }
}
