/*
 * Keeps Compose state for one search result row: the uppercased description and halted flag of the
 * underlying's quote, and whether the current account holds stock, options or crypto in that
 * underlying. Each value is written by a run-loop callback wrapped in a RunLoopUpdater, which is
 * attached to a source object and property and scheduled once to read current values. on() watches
 * the session's current account, whose callback reassigns underlyingPositionsMap so its setter
 * moves the positions updater to the new map.
 */
package com.zendebex.app.scenes.search.viewModels

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.cylania.boule.TearDownable
import com.cylania.model.SymbolSearchResult
import com.cylania.runloop.RunLoopUpdater
import com.cylania.service.QuoteService
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.cylania.trade.model.UnderlyingPositionEntriesMap
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.tw.net.AppTwSession
import com.zendebex.app.boulangerie.LifecycleAwarable
import com.zendebex.app.boulangerie.safeTearDown
import tasty.mobile.position.PositionIndicatorsHelper
import tasty.runloop.RunLoop

/**
 * View model for a single row of symbol search results.
 */
class SearchResultRowViewModel(
    private val appTwSession: AppTwSession,
    private val indicatorHelperFactory: PositionIndicatorsHelper.Factory,
    private val runLoop: RunLoop,
    private val quoteService: QuoteService,
    val searchResult: SymbolSearchResult
) : TearDownable, LifecycleAwarable {

    interface Factory {
        fun create(searchResult: SymbolSearchResult) : SearchResultRowViewModel
    }

    /**
     * Reassigning detaches both quote updaters from the old quote and unsubscribes it from
     * quoteService, then attaches them to the new quote and runs each once.
     */
    var underlyingQuote: UnderlyingQuote? = null
        set(value) {
            field?.also {
                descriptionUpdater.off(it, Quote.Property.description)
                isHaltedUpdater.off(it, UnderlyingQuote.Property.tradingHalted)
                quoteService.unsubscribeQuote(it)
            }

            field = value

            field?.also {
                descriptionUpdater.on(it, Quote.Property.description)
                    .schedule()

                isHaltedUpdater.on(it, UnderlyingQuote.Property.tradingHalted)
                    .schedule()
            }
        }

    val descriptionText = mutableStateOf<String?>(null)
    val hasStock = mutableStateOf(false)
    val hasOptions = mutableStateOf(false)
    val hasCrypto = mutableStateOf(false)
    val isHalted = mutableStateOf(false)

    private var indicatorsUpdater: PositionIndicatorsHelper? = null

    /**
     * A null quote or description clears the text; likewise a null quote shows as not halted
     * below.
     */
    private val descriptionUpdater by lazy<RunLoopUpdater> {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            descriptionText.value = underlyingQuote?.description?.uppercase()
        })
    }

    private val isHaltedUpdater by lazy<RunLoopUpdater> {
        RunLoopUpdater.wrap(runLoop.scheduleOnce {
            isHalted.value = underlyingQuote?.isTradingHalted ?: false
        })
    }

    private val currentAccountUpdater: RunLoopUpdater

    private val underlyingPositionsMapUpdater: RunLoopUpdater

    // The initial value is stored directly, without subscribing the updater
    private var underlyingPositionsMap: UnderlyingPositionEntriesMap? = appTwSession.currentAccount?.underlyingPositionsMap
        set(value) {
            field?.also {
                underlyingPositionsMapUpdater.off(it)
            }

            field = value

            field?.also {
                underlyingPositionsMapUpdater.on(it)
                    .schedule()
            }
        }

    private val underlyingSecurity: Security
        get() = searchResult.security.underlyingSecurity

    init {
        currentAccountUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
            underlyingPositionsMap = appTwSession.currentAccount?.underlyingPositionsMap
        })

        underlyingPositionsMapUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce {
            onUnderlyingPositionsMapUpdated()
        })

        // A quote that is not an UnderlyingQuote becomes null, so description and halted state
        // keep their defaults.
        underlyingQuote = quoteService.getQuote(underlyingSecurity) as? UnderlyingQuote
    }

    /**
     * Clears all three flags first so a map without entries for this underlying shows none, then
     * builds a new indicators helper that calls updateIndicators on its own updates, hands it this
     * underlying's entries and recomputes once.
     */
    private fun onUnderlyingPositionsMapUpdated() {
        hasStock.value = false
        hasOptions.value = false
        hasCrypto.value = false

        indicatorsUpdater = indicatorHelperFactory.create {
            updateIndicators()
        }

        underlyingPositionsMap?.also {
            indicatorsUpdater?.setPositionEntries(it.findByKey(underlyingSecurity))
            updateIndicators()
        }
    }

    /**
     * Stock and crypto both come from positions.hasStock() and are split by asset type, so a
     * crypto underlying with such a position gives hasCrypto true and hasStock false. With no map
     * or no entry, the flags stay as they are.
     */
    private fun updateIndicators() {
        underlyingPositionsMap?.also {
            it.findByKey(underlyingSecurity)?.also { positions ->
                hasStock.value = positions.hasStock() && !underlyingSecurity.assetType.isCrypto
                hasOptions.value = positions.hasOptions()
                hasCrypto.value = positions.hasStock() && underlyingSecurity.assetType.isCrypto
            }
        }
    }


    /**
     * Styles only the first case-insensitive match; fullText "Apple Inc" with target "app" styles
     * characters 0 to 3, and no match returns the text unstyled.
     */
    fun getAnnotatedString(fullText: String, target: String, style: SpanStyle) : AnnotatedString {
        val spanBuilder = AnnotatedString.Builder(fullText)

        val index = fullText.indexOf(target, 0, true)

        if (index >= 0) {
            spanBuilder.addStyle(style, index, index + target.length)
        }

        return spanBuilder.toAnnotatedString()
    }

    /**
     * Assigning null runs the setter, which detaches the positions updater from the old map.
     */
    override fun off() {
        underlyingPositionsMap = null

        currentAccountUpdater.off(appTwSession, TradeSession.Property.currentAccount)
    }

    /**
     * Scheduling reads the current account at once, attaching the positions updater to its map
     * through the setter.
     */
    override fun on() {
        currentAccountUpdater.on(appTwSession, TradeSession.Property.currentAccount)
            .schedule()
    }

    /**
     * Clearing the quote first unsubscribes it and detaches both quote updaters before all four
     * updaters are torn down.
     */
    override fun tearDown() {
        underlyingQuote = null
        safeTearDown(descriptionUpdater, currentAccountUpdater, underlyingPositionsMapUpdater, isHaltedUpdater)
    }
}
