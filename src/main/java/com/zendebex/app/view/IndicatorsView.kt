/*
 * Shows dividend and earnings indicators for a stock quote, each with a day count. Init inflates
 * the layout, injects the factory and builds a helper whose callback refreshes the indicators.
 * setQuote stores the quote and registers a completion listener that runs the same refresh. The
 * refresh does nothing unless the stored quote is a StockQuote.
 */
package com.zendebex.app.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.cylania.trade.model.Quote
import com.cylania.trade.model.StockQuote
import com.cylania.trade.util.StockUtil
import com.cylania.util.RequestState
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableItemView
import com.zendebex.app.scenes.positions.positionsComponent
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.boule.BouleView

import javax.inject.Inject

import tasty.mobile.position.PositionIndicatorsHelper

@SuppressLint("NonConstantResourceId")
class IndicatorsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    BouleTableItemView {

    /**
     * Set by positionsComponent().inject in init; if it is still null, indicatorTracker stays
     * null.
     */
    @Inject
    @JvmField
    var factory: PositionIndicatorsHelper.Factory? = null

    private var indicatorTracker: PositionIndicatorsHelper? = null
    private var quote: Quote? = null

    /**
     * Kept in a field so setQuote registers the same listener instance on each quote.
     */
    private val onCompleteUpdateIndicators = RequestState.CompleteListener {
        updateEarningsNotabilityIndicator()
    }

    init {
        inflate(context.withUpdatedTheme(), R.layout.view_indicators, this)
        // Injection must run before createPositionIndicatorHelper, because that method reads
        // factory.
        positionsComponent().inject(this)
        createPositionIndicatorHelper()
    }

    private fun createPositionIndicatorHelper() {
        indicatorTracker = factory?.create {
            updateEarningsNotabilityIndicator()
        }
    }

    private fun updateEarningsNotabilityIndicator() {
        val quote = quote
        // A null or non-stock quote leaves the current visibility and sources as they are.
        if (quote == null || quote !is StockQuote)
        {
            return
        }

        findViewById<View>(R.id.indicatorDividendLayout).visibility = if (StockUtil.hasUpcomingDividends(quote)) View.VISIBLE else View.GONE
        findViewById<View>(R.id.indicatorEarningsLayout).visibility = if (StockUtil.hasUpcomingEarnings(quote)) View.VISIBLE else View.GONE

        // The spacer follows the visibility of the earnings view
        findViewById<View>(R.id.spacer).visibility = if (StockUtil.hasUpcomingEarnings(quote)) View.VISIBLE else View.GONE

        // Both day views get the same quote as their source.
        findViewById<BouleView<Quote>>(R.id.indicatorDividendDays).source = quote
        findViewById<BouleView<Quote>>(R.id.indicatorEarningsDays).source = quote
    }

    /**
     * The indicators are not refreshed here; they update when the quote completes or when the
     * helper calls back.
     */
    fun setQuote(quote: Quote?) {
        this.quote = quote
        quote?.addCompleteListener(onCompleteUpdateIndicators)
    }

    override fun view(): View = this
}
