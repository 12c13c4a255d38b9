/*
 * Feeds a list of quotes into a RecyclerView of market health tiles, one tile per quote. Every
 * view holder it creates is recorded so that tearDown can release them together. updateQuotes
 * replaces the whole list and asks every tile to rebind.
 */
package com.zendebex.app.scenes.quoteoverview.markethealth

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cylania.boule.TearDownable
import com.cylania.trade.model.Quote
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.withUpdatedTheme

class QuoteOverviewMarketHealthAdapter(
    private val quotes: MutableList<Quote> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TearDownable {

    /**
     * Gains one entry each time onCreateViewHolder runs. Holders that RecyclerView reuses are not
     * added again.
     */
    private val tearDownables: MutableList<TearDownable> = mutableListOf()

    override fun getItemCount(): Int = quotes.size

    /**
     * The cast holds because onCreateViewHolder is the only place holders are made, and it always
     * builds a QuoteOverviewMarketHealthViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as QuoteOverviewMarketHealthViewHolder).bind(quotes[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context.withUpdatedTheme()
        val layout = LayoutInflater.from(context).inflate(R.layout.view_market_health_tile, parent, false)
        val holder = QuoteOverviewMarketHealthViewHolder(layout)

        tearDownables.add(holder)

        return holder
    }

    override fun tearDown() {
        safeTearDown(*tearDownables.toTypedArray())
        runCatching { tearDownables.clear() }
    }

    fun updateQuotes(quotes: List<Quote>?) {
        // A null list leaves the adapter empty. For example, updateQuotes(null) makes
        // getItemCount() return 0.
        this.quotes.clear()
        if (quotes != null) {
            this.quotes.addAll(quotes)
        }
        notifyDataSetChanged()
    }
}
