/*
 * Shows the market health tiles inside a fragment. Dependencies are injected when it attaches. On
 * each start it connects its single adapter to the recycler view and asks the view model to fill
 * that adapter with quotes. The view model is built through the injected factory, so injection in
 * onAttach must happen before viewModel is first read.
 */
package com.zendebex.app.scenes.quoteoverview.markethealth

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent

import javax.inject.Inject

class QuoteOverviewMarketHealthFragment : Fragment(R.layout.fragment_quote_details_market_health) {
    companion object {

        fun newInstance(): QuoteOverviewMarketHealthFragment {
            return QuoteOverviewMarketHealthFragment()
        }

        /**
         * Stores the entry in the arguments bundle under the QuoteOverviewEntry key.
         */
        fun newInstance(entry: String): QuoteOverviewMarketHealthFragment {
            val fragment =
                QuoteOverviewMarketHealthFragment()
            val args = Bundle()
            args.putString("QuoteOverviewEntry", entry)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: QuoteOverviewMarketHealthViewModel by viewModels { viewModelFactory }

    /**
     * One adapter lives as long as the fragment, so every onStart attaches the same instance and
     * the same quote list.
     */
    private val adapter = QuoteOverviewMarketHealthAdapter()

    private fun setupAdapter(adapter: QuoteOverviewMarketHealthAdapter) {
        // Does nothing when the fragment has no view yet or the view lacks the recycler view.
        view?.findViewById<RecyclerView>(R.id.market_health_recycler_view)?.also {
            it.adapter = adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()
        setupAdapter(adapter)
        viewModel.updateQuotes(adapter)
    }
}
