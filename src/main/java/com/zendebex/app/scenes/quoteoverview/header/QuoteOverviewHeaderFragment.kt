/*
 * Shows the header for the selected security: it inflates the header layout, places a chart
 * fragment in its container and copies each selected-quote update from the shared view model into
 * the header views. Injection in onAttach has to come before the view model is first used, because
 * the lazy factory reads the injected field. The view model is switched on in onResume and off in
 * onPause, so its on/off calls follow the time the fragment is in the foreground.
 */
package com.zendebex.app.scenes.quoteoverview.header

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cylania.trade.model.Quote
import com.cylania.trade.model.UnderlyingQuote
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.quoteoverview.SelectedSecurityViewModel
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import com.zendebex.app.view.boule.BaseBouleView
import javax.inject.Inject

class QuoteOverviewHeaderFragment : Fragment() {

    // Header views that display the currently selected quote
    private fun bouleViews(): List<BaseBouleView<*, Quote>> {
        // The views are looked up again on each call; mapNotNull drops any ID that is missing from
        // the layout, and the result is empty once the view is null.
        return listOf(R.id.last_price, R.id.price_change, R.id.price_change_percentage,
            R.id.symbol_name, R.id.description).mapNotNull {
            view?.findViewById<BaseBouleView<*, Quote>>(it)
        }.toList()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory lambda runs on first access, so using the view model before injection throws for
     * the uninitialized lateinit field.
     */
    private val viewModel: SelectedSecurityViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quote_overview_header, container, false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replace rather than add, so recreating the view swaps out any chart already in the
        // container.
        childFragmentManager.beginTransaction()
            .replace(R.id.chart_fragment_container, ChartFragment.newInstance("QuoteOverviewDialog"))
            .commit()
        // A null quote is passed on as is, which clears the source of every header view found.
        viewModel.onSelectedQuoteUpdated = { quote: UnderlyingQuote? ->
            bouleViews().forEach { it.source = quote }
        }
    }

    companion object {
        @JvmField
        val TAG: String = QuoteOverviewHeaderFragment::class.java.name

        @JvmStatic
        fun newInstance(): QuoteOverviewHeaderFragment {
            return QuoteOverviewHeaderFragment()
        }
    }
}
