/*
 * Keeps a Compose list of crypto quote rows, ordered by the size of their percent change.
 * getQuotes loads securities from watchlists into a quote list. on() registers a run-loop updater
 * on that list, and each scheduled pass assigns the list to unsortedQuotes. That setter calls
 * onUnsortedQuotesUpdated, which by default sets sortedQuotes, whose setter sorts the quotes and
 * rebuilds rowsModel. showMoreLessToggle flips the collapsed state and schedules another pass,
 * while off and tearDown detach and dispose the updater.
 */
package com.zendebex.app.scenes.crypto.lists

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cylania.model.Watchlist
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.util.SecuritiesToQuotesList
import com.cylania.tw.refinitiv.RefinitivResearchService
import com.cylania.ui.manager.NestedWatchlistsManager
import com.cylania.util.UniqueArrayProxy
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.BouleFieldComposableState
import tasty.runloop.RunLoop
import tasty.ui.boule.UiBouleDirectionField
import tasty.ui.boule.UiQuoteDirection
import tasty.ui.boule.UiViewNumericDirectionAdapter
import kotlin.math.abs

const val MIN_ROWS_DEFAULT = 5

abstract class CryptoListContainerViewModel(
    private val runLoop: RunLoop,
    private val nestedWatchlistsManager: NestedWatchlistsManager,
    private val refinitivResearchService: RefinitivResearchService,
    quoteService: QuoteService
) : ViewModel(), BoulangerieDelegate, BoulangerieOnDelegate {

    private val securitiesToQuotesList = SecuritiesToQuotesList(
        quoteService
    )

    /**
     * Row cap applied while collapsed; it only takes effect when hasShowMore is true.
     */
    open var minRows = MIN_ROWS_DEFAULT
    open var hasShowMore = false

    /**
     * Expanded state of the list; false means collapsed, so a list with show-more starts short.
     */
    private val isShowMore: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Assigning here is the only path that triggers onUnsortedQuotesUpdated; null is passed
     * through and ignored by the default handler.
     */
    private var unsortedQuotes: List<Quote>? = null
        set(value) {
            field = value
            onUnsortedQuotesUpdated(value)
        }
    private var sortedQuotes: List<Quote> = emptyList()
        set(value) {
            // Largest absolute change first; NaN changes sort last
            field = value.sortedByDescending {
                // Example: changes of -4%, 2% and NaN map to keys 4, 2 and the smallest positive
                // double, giving the order -4%, 2%, NaN.
                if (it.changePercent.doubleValue().isNaN()) Double.MIN_VALUE else abs(it.changePercent.doubleValue())
            }
            // Example: with 12 quotes, a collapsed list shows 5 rows and an expanded one shows 12;
            // take copes with fewer quotes than minRows.
            val size = if (hasShowMore && isShowMore.value.not()) minRows else field.size
            rowsModel.value = createRowsModel(field.take(size))
        }

    protected open var showMoreLabelId: Int = 0
    protected open var showLessLabelId: Int = 0

    val rowsModel: MutableState<List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>> = mutableStateOf(
        emptyList()
    )

    /**
     * Reads the Compose state, so the label recomposes when the toggle flips.
     */
    val showMoreLessLabelId: Int
        get() {
            return if (isShowMore.value) {
                showLessLabelId
            } else {
                showMoreLabelId
            }
        }

    fun getQuotes(watchlists: List<Watchlist>) {
        // Clears old securities before waiting for the watchlists, so rows from a previous call
        // stop updating.
        securitiesToQuotesList.removeAllObjects()
        // Setting securities is deferred until the nested watchlist manager reports every
        // watchlist loaded.
        nestedWatchlistsManager.allWatchlistsLoadedRequestState.addCompleteListener {
            securitiesToQuotesList.setSecurities(
                UniqueArrayProxy<Security>().apply {
                    watchlists.forEach { watchlist -> watchlist.forEach { add(it) } }
                }
            )
        }
    }

    fun showMoreLessToggle() {
        isShowMore.value = isShowMore.value.not()
        // Sorting is unchanged, but the row count depends on isShowMore, so a pass is scheduled to
        // rebuild rowsModel.
        quotesUpdater.schedule()
    }

    override fun on() {
        // Schedules an immediate pass so rows appear without waiting for the first quote change.
        quotesUpdater.on(securitiesToQuotesList)
            .schedule()
    }

    override fun off() {
        quotesUpdater.off(securitiesToQuotesList)
    }

    override fun tearDown() {
        quotesUpdater.safeTearDown()
    }

    /**
     * Lazy, so the run-loop task is created on first use by on, off, the toggle or tearDown.
     */
    private val quotesUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                unsortedQuotes = securitiesToQuotesList
            }
        )
    }
    /**
     * Open so subclasses can filter or reshape quotes before they are sorted.
     */
    open fun onUnsortedQuotesUpdated(unsorted: List<Quote>?) {
        unsorted ?: return
        sortedQuotes = unsorted
    }

    /**
     * Each row shows the last price and the percent change as fields read from its quote, plus a
     * logo URL looked up from the quote's security.
     */
    private fun createRowsModel(sortedQuotes: List<Quote>): List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>> {
        return sortedQuotes.map {
            CryptoListRowItem(
                    firstLabel = BouleFieldComposableState.Direction(
                        UiQuoteDirection.LAST_PRICE_CURRENCY_NO_DIRECTION as UiBouleDirectionField<Quote>
                    ),
                    secondLabel = BouleFieldComposableState.Direction(
                        UiQuoteDirection.NET_CHANGE_PERCENT as UiBouleDirectionField<Quote>
                    ),
            ).apply {
                quote = it
                logoUrl.value = refinitivResearchService.getCompanyLogoUrl(it.security)
            }
        }
    }
}
