/*
 * Shows a quote's next earnings date, with a bell and an arrow for its market timing, inside a
 * table row. The caller hands over a quote with setQuote, which stores it and registers a
 * completion listener on it. When the quote's request completes, the listener re-reads the stored
 * quote and redraws. Only stock quotes with upcoming earnings show the earnings layout.
 */
package com.zendebex.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cylania.trade.model.Quote
import com.cylania.trade.model.StockQuote
import com.cylania.trade.model.stock.Earnings
import com.cylania.trade.model.stock.MarketTiming
import com.cylania.trade.util.StockUtil
import com.cylania.util.DateFormatter
import com.cylania.util.RequestState
import com.google.android.material.imageview.ShapeableImageView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableItemView
import com.zendebex.app.util.withUpdatedTheme

class EarningsView: LinearLayout, BouleTableItemView {
    private var quote: Quote? = null
    /**
     * The completion result is ignored, so each redraw reads whatever quote is stored in the field
     * at that moment.
     */
    private val onCompleteUpdateEarningsView = RequestState.CompleteListener{ _ -> updateEarnings() }
    private val earningDate : TextView?
    private val leftArrow : ShapeableImageView?
    private val bellIcon : ShapeableImageView?
    private val rightArrow : ShapeableImageView?
    private val earningsLayout : LinearLayout?

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflating into this view makes the layout's children its own, so the lookups below can
        // find them; any missing id leaves that field null.
        inflate(context.withUpdatedTheme(), R.layout.view_earnings_watchlist, this)
        earningDate = findViewById(R.id.date)
        leftArrow = findViewById(R.id.left_arrow)
        bellIcon = findViewById(R.id.bellIcon)
        rightArrow = findViewById(R.id.right_arrow)
        earningsLayout = findViewById(R.id.earnings_layout)
    }

    /**
     * BEFORE shows the bell and left arrow, AFTER shows the bell and right arrow, and any other
     * timing leaves all three hidden.
     */
    private fun updateBellArrows(earnings: Earnings) {
        earnings.timeOfDay?.let {
            when (it) {
                MarketTiming.BEFORE -> {
                    bellIcon?.visibility = View.VISIBLE
                    leftArrow?.visibility = View.VISIBLE
                }
                MarketTiming.AFTER -> {
                    bellIcon?.visibility = View.VISIBLE
                    rightArrow?.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    private fun updateEarnings() {
        quote?.let {
            // Resetting first stops a marker from an earlier update lingering, for example the
            // left arrow staying after timing changes from BEFORE to AFTER.
            leftArrow?.visibility = View.GONE
            rightArrow?.visibility = View.GONE
            bellIcon?.visibility = View.GONE
            if (it is StockQuote && StockUtil.hasUpcomingEarnings(it)) {
                val earnings = it.earnings
                earningsLayout?.visibility = View.VISIBLE
                var text = DateFormatter.SHORT_MONTH_DAY.format(it.earnings.expectedReportDate)
                earningDate?.text = text
                earningDate?.tooltipText = text
                if (earnings.timeOfDay != null && (earnings.timeOfDay === MarketTiming.BEFORE || earnings.timeOfDay === MarketTiming.AFTER)) {
                    updateBellArrows(earnings)
                }
            } else {
                // Non-stock quotes, and stocks without upcoming earnings, collapse the whole
                // earnings section.
                earningsLayout?.visibility = View.GONE
            }
        }
    }

    fun setQuote(quote: Quote?) {
        this.quote = quote
        // No redraw happens here; the view updates only when the quote's request completes.
        quote?.addCompleteListener(onCompleteUpdateEarningsView)
    }

    /**
     * Returns this view itself as the row view for the table.
     */
    override fun view() : View {
        return this
    }
}
