/*
 * Shows one quote as a tile with its symbol, last price and net change percentage. The tile
 * background and an indicator icon are chosen from the quote's change direction and last
 * direction. bind sets the values at once and ties two updaters, each wrapped in
 * runLoop.throttle(250L), to the quote's direction properties so later changes redraw the tile.
 * Both redraw paths compare against the last applied entry and skip view work when nothing
 * changed. tearDown releases the updaters and drops the quote.
 */
package com.zendebex.app.scenes.quoteoverview.markethealth

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cylania.boule.TearDownable
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.Quote
import com.google.android.material.imageview.ShapeableImageView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.AndroidRunLoop
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.NumericDirectionViewUtil
import com.zendebex.app.view.boule.BouleView

class QuoteOverviewMarketHealthViewHolder(
    view: View,
    private val runLoop: AndroidRunLoop = AndroidRunLoop
) : RecyclerView.ViewHolder(view), TearDownable {

    private var quote: Quote? = null

    /**
     * Starts as SAME. A first quote whose change direction maps to SAME therefore leaves the
     * layout's initial backgrounds untouched.
     */
    private var directionEntry: NumericDirectionViewUtil.Entry = NumericDirectionViewUtil.SAME

    // Tracked apart from the change direction so the indicator icon updates independently
    private var lastDirectionEntry: NumericDirectionViewUtil.Entry = NumericDirectionViewUtil.SAME

    /**
     * Created lazily on the first bind. The same updater is then reused for every later quote
     * bound to this holder.
     */
    private val lastDirectionUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.throttle(250L) {
            handleLastDirectionChange()
        })
    }
    private val changeDirectionUpdater: RunLoopUpdater by lazy {
        RunLoopUpdater.wrap(runLoop.throttle(250L) {
            handleDirectionChange()
        })
    }

    private fun handleDirectionChange() {
        // With no quote bound, lookup receives null.
        setChangeDirectionState(NumericDirectionViewUtil.lookup(quote?.changeDirection))
    }

    private fun handleLastDirectionChange() {
        setLastDirectionState(NumericDirectionViewUtil.lookup(quote?.lastDirection))
    }

    private fun setChangeDirectionState(entry: NumericDirectionViewUtil.Entry) {
        if (directionEntry != entry) {
            directionEntry = entry
            // The tile and the last price area take their drawables from the same entry, so they
            // change together.
            itemView.findViewById<View>(R.id.tile_layout).also {
                it.background = entry.getBackgroundDrawable(itemView.context)
            }
            itemView.findViewById<View>(R.id.last_price_layout).also {
                it.background = entry.getLastPriceBackgroundDrawable(itemView.context)
            }
        }
    }

    private fun setLastDirectionState(entry: NumericDirectionViewUtil.Entry) {
        if (lastDirectionEntry != entry) {
            lastDirectionEntry = entry
            itemView.findViewById<ShapeableImageView>(R.id.marketHealthTileLastIndicator).also {
                it.setImageResource(entry.iconDrawable)
            }
        }
    }

    fun bind(quote: Quote) {
        this.quote = quote

        // Ties each updater to one property of this quote and schedules it, so the handlers can
        // run later as well as in the direct calls below.
        lastDirectionUpdater.on(quote, Quote.Property.lastDirection).schedule()
        changeDirectionUpdater.on(quote, Quote.Property.changeDirection).schedule()

        itemView.findViewById<BouleView<Quote>>(R.id.last_price).also {
            it.setSource(quote)
        }

        itemView.findViewById<BouleView<Quote>>(R.id.net_change_percentage).also {
            it.setSource(quote)
        }

        itemView.findViewById<TextView>(R.id.symbol).also {
            it.text = quote.security.symbol
        }

        // Applies the current directions right away rather than waiting for the scheduled
        // updaters. The equality checks keep repeated calls from touching the views again.
        handleDirectionChange()
        handleLastDirectionChange()
    }

    override fun tearDown() {
        safeTearDown(
            lastDirectionUpdater,
            changeDirectionUpdater
        )

        // After this, any handler that still runs looks up null directions.
        quote = null
    }
}
