/*
 * Feeds one dashboard card from a named watchlist. Setting dashboardType clears the securities
 * list and looks up the matching watchlist, then loads its securities once the lookup completes.
 * After on(), a run-loop task passes the quotes list to setUnsortedQuotes. From there
 * onUnsortedQuotesUpdated and setSortedQuotes publish at most five rows through createRowsModel
 * into rowsModel, the state the view reads. off() detaches that task, and tearDown releases it.
 */
package com.zendebex.app.scenes.dashboard.marketData

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.Quote
import com.cylania.trade.util.SecuritiesToQuotesList
import com.cylania.ui.manager.NestedWatchlistsManager
import com.cylania.util.WrappedRequestState
import com.cylania.model.Watchlist
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.Log

import tasty.mobile.dashboard.MarketDataDashboardType
import tasty.runloop.RunLoop

abstract class MarketTopListContainerViewModel<T>(
    private val runLoop: RunLoop,
    private val nestedWatchlistsManager: NestedWatchlistsManager,
    quoteService: QuoteService
): ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    var dashboardType: MarketDataDashboardType? = null
        set(value) {
            field = value
            // Every assignment triggers a new lookup, even one repeating the current type.
            getQuotes(value?.watchlistName)
        }

    var unsortedQuotes: List<Quote>? = null
        private set

    var beforeUnsortedQuotesUpdate: (() -> Unit)? = null


    private var securitiesToQuotesList: SecuritiesToQuotesList = SecuritiesToQuotesList(quoteService)
    private val numberOfRows = 5

    var sortedQuotes: List<Quote> = emptyList()
        private set

    var rowsModel: MutableState<List<T>> = mutableStateOf<List<T>>(emptyList())
        private set

    private val quotesUpdater by lazy { RunLoopUpdater.wrap(runLoop.scheduleOnce { setUnsortedQuotes(securitiesToQuotesList) }) }

    private fun getQuotes(listName: String?) {
        // Clearing comes before the null check, so setting dashboardType to null leaves an empty
        // list.
        securitiesToQuotesList.removeAllObjects()
        if (listName == null) return

        // The lookup finishes asynchronously. If it gives no Watchlist, the error is logged and
        // the list stays cleared.
        nestedWatchlistsManager.findWatchlistByName("#!?readonly?!# - $listName").addCompleteListener {
            ((it as? WrappedRequestState<*>)?.value as? Watchlist).also { watchlist ->
                if (watchlist != null) {
                    securitiesToQuotesList.setSecurities(watchlist)
                } else {
                    Log.e("MarketTopListContainerView getQuotes failed with list name $listName and error ${it.errorMessage}")
                }
            }
        }
    }

    private fun setUnsortedQuotes(value: List<Quote>) {
        // The hook runs before unsortedQuotes changes, so it still sees the previous value.
        beforeUnsortedQuotesUpdate?.invoke()
        unsortedQuotes = value
        onUnsortedQuotesUpdated(value)
    }

    /**
     * By default the quotes are used in the order received, so subclasses override this to sort
     * them before calling setSortedQuotes.
     */
    open fun onUnsortedQuotesUpdated(unsortedQuotes: List<Quote>?) {
        if(unsortedQuotes != null) {
            setSortedQuotes(unsortedQuotes)
        }
    }

    abstract fun createRowsModel(sortedQuotes: List<Quote>): List<T>

    fun setSortedQuotes(value: List<Quote>) {
        sortedQuotes = value
        // All quotes stay in sortedQuotes, but only the first five become rows: 8 quotes give 5
        // rows, 3 give 3, and none gives an empty list, which shows the placeholder.
        rowsModel.value = createRowsModel(value.take(Integer.min(numberOfRows, value.size)))
    }

    /**
     * Calls to on() and off() should pair up, since both pass the same securities list to the
     * updater.
     */
    override fun on() {
        quotesUpdater.on(securitiesToQuotesList).schedule()
    }

    override fun off() {
        quotesUpdater.off(securitiesToQuotesList)
    }

    override fun tearDown() {
        safeTearDown(quotesUpdater)
    }
}
