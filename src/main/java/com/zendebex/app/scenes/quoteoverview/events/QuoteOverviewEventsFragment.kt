/*
 * Shows a stock's upcoming earnings and dividend dates for the quote chosen in a shared view
 * model, and tells the host activity whether any such events exist. A security passed in the
 * arguments is handed to the view model once the view exists. After that, the view model's quote
 * callback drives updateViews, which fills in or hides the earnings row and the dividend row. The
 * view model is switched on in onResume and off in onPause, and it can only be built after
 * onAttach has injected its factory.
 */
package com.zendebex.app.scenes.quoteoverview.events

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.cylania.trade.model.Security
import com.cylania.trade.model.StockQuote
import com.cylania.trade.model.UnderlyingQuote
import com.cylania.trade.model.stock.Earnings
import com.cylania.trade.model.stock.MarketTiming
import com.cylania.trade.util.StockUtil
import com.cylania.util.DateFormatter
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent

import java.util.Date

import javax.inject.Inject

class QuoteOverviewEventsFragment : Fragment() {

    companion object {
        @JvmField
        val TAG: String = QuoteOverviewEventsFragment::class.java.name

        @JvmStatic
        fun newInstance(forcedSecurity: Security? = null) = QuoteOverviewEventsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ForcedSecurity", SecurityParcelable(forcedSecurity))
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The delegate is lazy, and viewModelFactory is lateinit, so reading viewModel before onAttach
     * has injected it throws.
     */
    private val viewModel: SelectedSecurityViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before anything touches viewModel, since the lazy delegate reads
        // viewModelFactory on first access.
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quote_details_notable_events,
            container, false)
    }

    override fun onResume() {
        super.onResume()
        // Balanced by off() in onPause, so each resume and pause cycle makes exactly one call of
        // each.
        viewModel.on()
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            // The typed getter is only available from API 33 on
            val parcelable: SecurityParcelable? = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("ForcedSecurity", SecurityParcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("ForcedSecurity") as? SecurityParcelable
            }
            parcelable?.let { forcedSecurity ->
                forcedSecurity.security?.let { viewModel.setForcedSecurity(it) }
            }
        }
        // Every view update goes through view?, so a quote that arrives while no view exists
        // changes nothing on screen.
        viewModel.onSelectedQuoteUpdated = { quote ->
            updateViews(quote)
        }
    }

    private fun updateViews(quote: UnderlyingQuote?) {
        // A null quote, a quote that is not a StockQuote, or a stock with no upcoming events only
        // reports EventEmpty=true; the two rows are left as they were.
        if (quote is StockQuote && StockUtil.hasUpcomingEvents(quote)) {
            setResults("QuoteDetailsNotableEvents", "EventEmpty" to false)
            if (StockUtil.hasUpcomingEarnings(quote)) {
                val earnings = quote.earnings
                // formatEarningDescription also sets the arrow icons, so it has to run while the
                // view exists.
                updateEarning(formatEarningDescription(earnings))
                toggleQuoteEarningsLayout(false)
            } else {
                toggleQuoteEarningsLayout(true)
            }

            if (StockUtil.hasUpcomingDividends(quote)) {
                val dividend = DateFormatter.ABBREV_MONTH_DAY.format(quote.dividendDate)
                updateDividend(dividend)
                toggleQuoteDividendLayout(false)
            } else {
                toggleQuoteDividendLayout(true)
            }

        } else {
            setResults("QuoteDetailsNotableEvents", "EventEmpty" to true)
        }
    }

    private fun formatEarningDescription(earnings: Earnings): String {
        val date: Date = earnings.expectedReportDate
        var description = DateFormatter.SHORT_MONTH_DAY_YEAR.format(date)
        // With no context, the arrows are not touched and the bare date is returned. Otherwise
        // both arrows are hidden first, then at most one is shown. For example, AFTER shows only
        // the right arrow and puts the date into the after_market_close string. Any other timing
        // keeps just the date with no arrow.
        context?.let {
            toggleLeftArrow(false)
            toggleRightArrow(false)

            if (earnings.timeOfDay == MarketTiming.AFTER) {
                toggleRightArrow(true)
                description = String.format(it.getString(R.string.after_market_close), description)
            } else if (earnings.timeOfDay == MarketTiming.BEFORE) {
                toggleLeftArrow(true)
                description = String.format(it.getString(R.string.before_market_open), description)
            }
        }
        return description
    }

    private fun updateEarning(earnings: String) {
        view?.findViewById<MaterialTextView>(R.id.quoteEarningDescription)?.let {
            it.text = earnings
        }
    }

    private fun toggleLeftArrow(show: Boolean) {
        view?.findViewById<ShapeableImageView>(R.id.left_arrow)?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun toggleRightArrow(show: Boolean) {
        view?.findViewById<ShapeableImageView>(R.id.right_arrow)?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * The flag means hidden: true sets GONE. This is the opposite of the show flag on the arrow
     * toggles.
     */
    private fun toggleQuoteEarningsLayout(hidden: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.quoteEarningLayout)?.let {
            it.visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

    private fun updateDividend(dividend: String) {
        view?.findViewById<MaterialTextView>(R.id.quoteDividendDescription)?.let {
            it.text = dividend
        }
    }

    private fun toggleQuoteDividendLayout(hidden: Boolean) {
        view?.findViewById<ConstraintLayout>(R.id.quoteDividendLayout)?.let {
            it.visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

    /**
     * The result is posted on the activity's fragment manager, so a listener registered there for
     * the key receives it. If the fragment has no activity, nothing is sent.
     */
    private fun setResults(key: String, vararg pairs: Pair<String, Any>) {
        this.activity?.apply {
            this.supportFragmentManager?.apply {
                this.setFragmentResult(key, bundleOf(*pairs))
            }
        }
    }
}
