/*
 * Binds one watchlist grid tile to a quote and keeps it current: the last price with direction
 * colours, the symbol and change view, the IV rank bar and text, the earnings and dividend labels,
 * and the position and working-order ribbons. `bind` calls `setQuote`, which first detaches
 * listeners from the previous quote. It then attaches three `RunLoopUpdater`s to the new quote and
 * to its position and working-order collections, and schedules all three so the tile redraws
 * immediately. `tearDown` clears the quote before tearing down the updaters.
 */
package com.zendebex.app.scenes.watchlist.content.grid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.util.DataFormatUtil
import com.cylania.util.QuotePriceFormatter
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zendebex.app.R
import com.zendebex.app.boulangerie.AndroidRunLoop
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.scenes.watchlist.util.WatchlistNumericDirectionViewUtil
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.boule.BouleView
import tasty.mobile.util.WatchlistTabUtil
import tasty.runloop.RunLoop
import tasty.ui.WatchlistTableState
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager
import tasty.ui.position.UnderlyingPositionEntriesMapManager

class WatchlistGridViewHolder(
    view: View,
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
) : RecyclerView.ViewHolder(view),
    TearDownable {

    private val runLoop: RunLoop = AndroidRunLoop

    /**
     * The updater lambdas read this field when they fire rather than capturing a quote, so each
     * redraw renders whichever quote is bound at that moment.
     */
    private var quote: Quote? = null
    private var gridState: WatchlistTableState? = null

    /**
     * Lazily built on first use, and throttled with a 33L interval so that bursts of
     * `lastDirection` changes collapse into fewer redraws.
     */
    private val lastDirectionUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.throttle(
                33L
            ) {
                onLastPriceChanged(quote)
            }
        )
    }

    private val quoteUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.throttle(
                33L
            ) {
                onQuoteChanged(quote)
            }
        )
    }

    /**
     * Uses `scheduleOnce` instead of throttling; it is driven by the position and working-order
     * collections attached in `scheduleUpdaters`.
     */
    private val indicatorUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(
            runLoop.scheduleOnce {
                onIndicatorChanged(quote)
            }
        )
    }

    /**
     * Each ribbon is visible only when its collection for the quote's security is non-empty. A
     * null quote or null security makes both flags false, which hides both ribbons.
     */
    private fun onIndicatorChanged(symbolQuote: Quote?) {

        val hasPosition = symbolQuote?.security?.let {
            underlyingPositionEntriesMapManager.getValidEntries(it).isNotEmpty()
        } ?: false

        val hasWorkingOrder = symbolQuote?.security?.let {
            underlyingWorkingOrderStatusesManager[it].isNotEmpty()
        } ?: false

        itemView.findViewById<View>(R.id.position_ribbon_icon).run {
            visibility = if (hasPosition) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        itemView.findViewById<View>(R.id.working_ribbon_icon).run {
            visibility = if (hasWorkingOrder) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * One `lookup` of `lastDirection` drives the background drawable and a single colour, and that
     * colour is applied to both the price text and the direction icon tint. A null quote leaves
     * `formattedLast` null.
     */
    private fun onLastPriceChanged(symbolQuote: Quote?) {
        val formattedLast = symbolQuote?.let {
            QuotePriceFormatter.formatNormalPrice(it.last)
        }
        val itemView = this.itemView

        val color = itemView.context.withUpdatedTheme().let {
            ContextCompat.getColor(
                it,
                WatchlistNumericDirectionViewUtil.lookup(symbolQuote?.lastDirection).textColor
            )
        }

        itemView.findViewById<View>(R.id.tileBody)?.run {
            background = WatchlistNumericDirectionViewUtil
                .lookup(symbolQuote?.lastDirection)
                .backgroundDrawableWithTintApplied(itemView.context)
        }

        itemView.findViewById<TextView>(R.id.tileLast)?.run {
            // A formatted value of "NaN" is shown as "--" instead of the raw string.
            text = if (formattedLast == "NaN") "--" else formattedLast
            setTextColor(color)
        }

        itemView.findViewById<ImageView>(R.id.tileLastIndicator)?.run {
            val directionIcon = WatchlistNumericDirectionViewUtil
                .lookup(symbolQuote?.lastDirection)
                .iconDrawable(context)
            setImageDrawable(directionIcon)
            setColorFilter(color)
        }
    }

    private fun onQuoteChanged(symbolQuote: Quote?) {
        // Requires `symbolQuote` to be a non-null `UnderlyingQuote`; for any other value this cast
        // throws.
        val underlyingQuote = symbolQuote as UnderlyingQuote
        val ivRank = underlyingQuote.impliedVolatilityRank
        val itemView = this.itemView
        val ivRankBar = itemView.findViewById<LinearProgressIndicator>(R.id.tileIvRankBar)
        val ivRankTextView = itemView.findViewById<TextView>(R.id.tileIvRank)
        itemView.findViewById<TextView>(R.id.tileSymbol)?.run {
            text = underlyingQuote.security.symbol
        }

        itemView.findViewById<BouleView<Quote>>(R.id.tileChange)?.run {
            source = symbolQuote
        }

        ivRankBar?.run {
            // The progress bar is only changed when a rank exists; when the rank is null, the code
            // below hides the bar and text instead.
            ivRank?.let { progress = it.percentage.toInt() }
        }
        ivRankTextView?.text = DataFormatUtil.ivRank(ivRank)

        ivRankBar?.run {
            visibility = if (underlyingQuote.impliedVolatilityRank == null) View.GONE else View.VISIBLE
        }
        ivRankTextView?.run {
            visibility = if (underlyingQuote.impliedVolatilityRank == null) View.GONE else View.VISIBLE
        }

        // The event labels are recomputed on every quote change, so they follow the quote's data.
        updateDividendsAndEarnings()
    }

    /**
     * Resolved from the context on each access rather than cached.
     */
    private val underlyingPositionEntriesMapManager: UnderlyingPositionEntriesMapManager
        get() {
            val boulangeriePositionsModels =
                this.boulangerieContext.boulangeriePositionsModels.get()
            return boulangeriePositionsModels.underlyingPositionEntriesMapManager.get()
        }

    private val underlyingWorkingOrderStatusesManager: UnderlyingWorkingOrderStatusesManager
        get() {
            val boulangerieOrderModels =
                this.boulangerieContext.orderModels.get()
            return boulangerieOrderModels.underlyingWorkingOrderStatusesManager.get()
        }

    /**
     * `setQuote` runs before `gridState` is assigned. The redraws it schedules run later on the
     * run loop, so they can see the new state. The click listener captures this call's quote, not
     * the field.
     */
    fun bind(quote: Quote, gridState: WatchlistTableState, onClickCallback: ((Security) -> Unit)?) {
        setQuote(quote)
        this.gridState = gridState
        itemView.setOnClickListener {
            onClickCallback?.invoke(quote.security)
        }
    }

    private fun scheduleAllUpdaters() {
        lastDirectionUpdater.schedule()
        quoteUpdater.schedule()
        indicatorUpdater.schedule()
    }

    /**
     * Mirrors `scheduleUpdaters` with the same quote, property and collections, so the listeners
     * registered for the old quote are removed. A null quote skips this entirely.
     */
    private fun turnOffUpdaters(symbolQuote: Quote?) {
        symbolQuote?.let {
            lastDirectionUpdater.off(it, Quote.Property.lastDirection)
            quoteUpdater.off(it)
            indicatorUpdater
                .off(underlyingPositionEntriesMapManager.getValidEntries(symbolQuote.security))
                .off(underlyingWorkingOrderStatusesManager[symbolQuote.security])
        }
    }

    private fun scheduleUpdaters(symbolQuote: Quote) {
        lastDirectionUpdater.on(symbolQuote, Quote.Property.lastDirection)
        quoteUpdater.on(symbolQuote)
        indicatorUpdater
            .on(underlyingPositionEntriesMapManager.getValidEntries(symbolQuote.security))
            .on(underlyingWorkingOrderStatusesManager[symbolQuote.security])
    }

    /**
     * Detaching from the old quote must come before the field is overwritten, because
     * `turnOffUpdaters` needs the old value. All updaters are scheduled even when `value` is null.
     */
    private fun setQuote(value: Quote?) {
        turnOffUpdaters(quote)
        quote = value
        value?.let {
            scheduleUpdaters(it)
        }
        scheduleAllUpdaters()
    }

    /**
     * Both labels are hidden first, so labels from an earlier binding do not persist. Without a
     * `gridState`, they stay hidden.
     */
    private fun updateDividendsAndEarnings() {
        showDividends(false)
        showEarnings(false)

        if (gridState == null) return

        val quote = this.quote

        val dividendsFilter = gridState!!.dividendsFilter
        val earningsFilter = gridState!!.earningsFilter

        // Indicators marked with E stand for earnings, D for dividends
        val indicatorsList = WatchlistTabUtil
            .getUpcomingEventsIndicators(quote, dividendsFilter, earningsFilter)

        // "E" is checked before "D", so a single indicator string containing both letters shows
        // only the earnings label. For example, the list ["E", "D"] shows both labels.
        indicatorsList?.map {
            when {
                it.contains("E") -> {
                    showEarnings(true)
                }
                it.contains("D") -> {
                    showDividends(true)
                }
            }
        }
    }

    private fun showEarnings(show: Boolean) {
        itemView.findViewById<View>(R.id.earningNotabilityLabel)
            .run { visibility = if (show) View.VISIBLE else View.GONE }
    }

    private fun showDividends(show: Boolean) {
        itemView.findViewById<View>(R.id.dividendNotabilityLabel)
            .run { visibility = if (show) View.VISIBLE else View.GONE }
    }

    /**
     * Clearing the quote first detaches every listener registered for it before the updaters
     * themselves are torn down.
     */
    override fun tearDown() {
        setQuote(null)
        safeTearDown(lastDirectionUpdater, quoteUpdater, indicatorUpdater)
    }
}
