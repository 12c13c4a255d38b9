/*
 * Shows a working-order summary header with the underlying's display symbol and a trading-halt
 * icon. bind creates the summary and halt updaters, stores the entry and quote, then draws the
 * text and icon at once. The quote setter moves the halt updater's subscription from the old
 * quote's tradingHalted property to the new one, so a later halt change runs toggleHaltedIcon
 * through the run loop. tearDown calls the base tear-down, then releases the halt updater.
 */
package com.zendebex.app.scenes.positions.content.grouped

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.util.TwSymbolUtil
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.positions.positionsComponent

import tasty.ui.position.model.SimpleWorkingOrderSummaryPositionTableRowEntry

class SimpleWorkingOrderSummaryHeaderViewHolder(view: View) : BaseWorkingOrderSummaryViewHolder(view) {

    init {
        positionsComponent().inject(this)
    }

    override var summaryTextViewId = R.id.summary

    private var quote: UnderlyingQuote? = null
        set(value) {
            // Unsubscribing from the previous quote first stops a reused holder from reacting to a
            // row it no longer shows.
            field?.let {
                haltTradingUpdater?.off(it, UnderlyingQuote.Property.tradingHalted)
            }
            field = value
            field?.let {
                haltTradingUpdater?.on(it, UnderlyingQuote.Property.tradingHalted)
            }
        }

    private var haltTradingUpdater: RunLoopUpdater? = null

    @SuppressLint("VisibleForTests")
    private fun createHaltTradingUpdater() {
        // The guard keeps one updater across rebinds. tearDown nulls it so the next bind creates a
        // new one.
        if (haltTradingUpdater == null) {
            haltTradingUpdater = runLoop.scheduleOnce(task = {
                toggleHaltedIcon()
            })
        }
    }

    private fun toggleHaltedIcon() {
        val quote = quote
        // A null quote counts as not halted, so the icon is hidden.
        val isHalted = quote != null && quote.isTradingHalted
        val icon = itemView.findViewById<View>(R.id.trade_halt_indicator)
        icon.visibility = if (isHalted) View.VISIBLE else View.GONE
    }

    fun bind(
        entry: SimpleWorkingOrderSummaryPositionTableRowEntry?,
        onClickCallback: () -> Unit
    ) {
        createSummaryRowUpdater()
        // This must come before the quote is assigned, because the setter subscribes only when
        // haltTradingUpdater already exists.
        createHaltTradingUpdater()
        workingSummaryRowEntry = entry
        // A null entry or a quote of another type gives null, which drops the old subscription and
        // hides the icon.
        quote = entry?.quote as? UnderlyingQuote
        setSummaryText()
        toggleHaltedIcon()

        itemView.findViewById<TextView>(R.id.position_symbol_text)?.text =
            TwSymbolUtil.INSTANCE.translateForDisplay(entry?.underlyingSecurity)
        itemView.setOnClickListener {
            onClickCallback()
        }
    }

    override fun tearDown() {
        super.tearDown()
        haltTradingUpdater.safeTearDown()
        haltTradingUpdater = null
    }
}
