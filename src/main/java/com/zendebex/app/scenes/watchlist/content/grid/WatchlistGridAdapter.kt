/*
 * Binds a list of quotes to tile view holders in a RecyclerView grid. Each tile is inflated with a
 * themed context, and every holder is kept so that tearDown can release them all together. update
 * replaces the whole list and redraws every tile. Binding does nothing until gridState is set, so
 * it has to be assigned for tiles to get content. Tile taps go through one lazily created debounce
 * tracker before reaching onTileClicked.
 */
package com.zendebex.app.scenes.watchlist.content.grid

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.TradeSession
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.DebounceTracker
import com.zendebex.app.util.withUpdatedTheme
import tasty.ui.WatchlistTableState

class WatchlistGridAdapter(
    private val quotes: MutableList<Quote> = mutableListOf()
) : RecyclerView.Adapter<WatchlistGridViewHolder>(), TearDownable {

    var gridState: WatchlistTableState? = null
    var tradeSession: TradeSession? = null
    var onTileClicked: ((Security) -> Unit)? = null

    private val tearDownables = mutableListOf<TearDownable>()

    private var debounceTracker: DebounceTracker? = null

    override fun onBindViewHolder(holder: WatchlistGridViewHolder, position: Int) {
        // When gridState is null, bind is skipped entirely for this position.
        gridState?.let { gridState ->
            holder.bind(
                quote = quotes[position],
                gridState = gridState,
                onClickCallback = {
                    if (debounceTracker == null) {
                        // The tracker is created on the first tap and shared by every tile, so a
                        // tap on one tile can suppress a quick tap on another.
                        debounceTracker = DebounceTracker()
                    }
                    if (debounceTracker?.shouldIgnore() != true) {
                        onTileClicked?.invoke(it)
                    }
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchlistGridViewHolder {
        val context = parent.context.withUpdatedTheme()
        val view = LayoutInflater.from(context).inflate(R.layout.view_tile, parent, false)
        return WatchlistGridViewHolder(view).apply {
            // Every created holder is kept until tearDown, and nothing removes it earlier, so the
            // list grows with each holder RecyclerView creates.
            tearDownables.add(this)
        }
    }

    override fun getItemCount(): Int = quotes.size

    @SuppressLint("NotifyDataSetChanged")
    fun update(newQuotes: List<Quote>, tradeSession: TradeSession?) {
        this.tradeSession = tradeSession
        quotes.clear()
        quotes.addAll(newQuotes)
        // This is a full refresh: every visible tile is rebound, whichever quotes actually
        // changed.
        notifyDataSetChanged()
    }

    override fun tearDown() {
        // Copies to an array first so the list can be cleared afterwards. The clear is wrapped so
        // that a failure there does not throw out of tearDown.
        safeTearDown(*tearDownables.toTypedArray())
        runCatching {
            tearDownables.clear()
        }
    }

}
