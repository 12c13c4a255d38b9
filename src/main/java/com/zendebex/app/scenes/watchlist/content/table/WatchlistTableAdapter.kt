/*
 * Shows a watchlist where each row holds one quote: a symbol cell plus a nested, horizontally
 * paged table of columns. Quotes enter through update or updateForSort into an AsyncListDiffer,
 * and its current list backs both getItemCount and onBindViewHolder. Column layout arrives
 * separately through setColumnPages and forces a full rebind. Binding a row runs five View
 * extensions in order, covering clicks, colors, the nested column adapter, edit-mode controls and
 * ribbons. isEditMode and viewState are read when a row is bound, and isEditMode again at click
 * time, so changes to them appear only after a rebind.
 */
package com.zendebex.app.scenes.watchlist.content.table

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.model.UnderlyingQuote
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.watchlist.util.WatchlistUtils
import com.zendebex.app.util.DebounceTracker
import com.zendebex.app.util.colorForDirection
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.withUpdatedTheme
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.boule.table.FixedWatchlistColumnType

class WatchlistTableAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setColumnPages runs, and while it is null bindColumns leaves the nested
     * table unbound.
     */
    private var columnPages: BouleArray<BouleTableColumnPage<Quote>>? = null
    /**
     * Diffs each submitted list off the main thread and dispatches item updates to this adapter.
     * Its currentList is the only source of rows.
     */
    private val differ = AsyncListDiffer<Quote>(this, WatchlistUtils.differCallback)

    private var watchlistName: String? = null
    /**
     * Created on the first symbol click and shared by every row, so one debounce window spans all
     * rows.
     */
    private var debounceTracker: DebounceTracker? = null
    /**
     * Toggled by symbol clicks, so clicking the same symbol a second time clears it.
     */
    private var selectedSymbol: String? = null

    var isEditMode: Boolean = false
    var viewState: MobileTableViewState? = null
    var shouldAllowSymbolSelection: (() -> Boolean)? = null
    var hasWorkingOrderForSecurity: ((Security) -> Boolean)? = null
    var hasValidPositionForSecurity: ((Security) -> Boolean)? = null
    var onColumnItemClicked: ((Security, BouleColumnType<Quote>) -> Unit)? = null
    var onDeleteSymbol: ((Security) -> Unit)? = null

    override fun getItemCount(): Int = quotes().size

    @SuppressLint("NotifyDataSetChanged")
    fun setColumnPages(columnPages: BouleArray<BouleTableColumnPage<Quote>>) {
        this.columnPages = columnPages
        // New column pages change every row's nested table, so all rows are rebound instead of
        // diffed.
        notifyDataSetChanged()
    }

    fun update(newQuotes: List<Quote>, watchlistName: String?) {
        // For the same watchlist, skip refreshing while editing or when symbol selection is blocked
        if (this.watchlistName != watchlistName
            || (!isEditMode && shouldAllowSymbolSelection?.invoke() != false)
        ) {
            // A null shouldAllowSymbolSelection counts as allowed, because only an explicit false
            // blocks. For example, with the same name, edit mode off and the lambda returning
            // false, the list is dropped. A changed name submits even in edit mode, and the name
            // is stored only when a list is submitted.
            this.watchlistName = watchlistName
            differ.submitList(newQuotes)
        }
    }

    /**
     * This gate is the opposite of update's, so sorted lists get through while editing even though
     * normal refreshes are held back.
     */
    fun updateForSort(newQuotes: List<Quote>) {
        if (isEditMode) {
            differ.submitList(newQuotes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from((parent.context).withUpdatedTheme())
        val itemView = inflater.inflate(R.layout.watchlist_table_item, parent, false)
        // The holder is an anonymous ViewHolder, and all of its child views are looked up by id at
        // bind time.
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Rows without the nested table are skipped. Otherwise the nested adapter is torn down and
        // viewState is dropped, so a recycled row holds neither until it is bound again.
        val recyclerView = holder.itemView.findViewById<BouleTableRecyclerView?>(
            R.id.watchlist_table_item_recycler_view
        ) ?: return
        val recyclerAdapter = recyclerView.adapter as? BouleTableRecyclerAdapter<*>
        recyclerAdapter?.tearDown()
        recyclerView.viewState = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes the same differ list that getItemCount sizes.
        val quote = quotes()[position]
        val symbol = quote.security.symbol
        val changeDirection = quote.changeDirection
        val security = quote.security
        val itemView = holder.itemView
        itemView.let {
            it.bindRowContainer(symbol, quote)
            it.bindSymbolView(symbol, changeDirection)
            it.bindColumns(quote)
            it.checkForEditMode(quote)
            it.bindIndicators(security)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun View.bindRowContainer(symbol: String, quote: Quote) {
        findViewById<View?>(R.id.symbol_container)?.setOnClickListener {
            if (debounceTracker == null) {
                debounceTracker = DebounceTracker()
            }
            // Edit mode or an explicit false from the selection lambda returns before the debounce
            // is checked, but only after the tracker has been created.
            if (isEditMode || shouldAllowSymbolSelection?.invoke() == false) {
                return@setOnClickListener
            }
            if (debounceTracker?.shouldIgnore() == true) {
                return@setOnClickListener
            }
            // For example, if selectedSymbol is "A", clicking "A" sets it to null and clicking "B"
            // sets it to "B". The callback fires in both cases with the SYMBOL column type.
            selectedSymbol = if (selectedSymbol == symbol) null else symbol
            onColumnItemClicked?.invoke(quote.security, FixedWatchlistColumnType.SYMBOL)
        }
    }

    private fun View.bindSymbolView(symbol: String, changeDirection: NumericDirection) {
        val symbolView = findViewById<TextView?>(R.id.symbol)
        val symbolEditView = findViewById<TextView?>(R.id.symbol_edit)
        symbolEditView?.text = symbol
        symbolView?.text = symbol

        // In edit mode only the edit label is colored, and the plain symbol view keeps its
        // previous background.
        if (isEditMode) {
            symbolEditView.setViewColor(R.color.color_background_general_surface_strong)
        } else {
            colorForDirection(changeDirection) { color ->
                symbolView.setViewColor(color)
            }
        }
    }

    private fun View.bindColumns(quote: Quote) {
        val columnPages = columnPages ?: return
        val recyclerView = findViewById<BouleTableRecyclerView>(R.id.watchlist_table_item_recycler_view)
        recyclerView.viewState = viewState
        // A new nested adapter is built on every bind with this quote as its data source, so its
        // clicks report this row's security along with the clicked column's type.
        val recyclerAdapter = BouleTableRecyclerAdapter(
            columnPages = columnPages,
            textColor = colorResourceForId(id = R.color.color_text_icon_general_primary),
            textSize = R.dimen.text_size_normal
        )
        recyclerAdapter.dataSource = quote
        recyclerAdapter.delegate = object : BouleTableRecyclerAdapter.Delegate<Quote> {
            override fun onClick(item: BouleColumnMeta<Quote>, rowIndex: Int) {
                onColumnItemClicked?.invoke(quote.security, item.columnType)
            }
        }
        recyclerView.adapter = recyclerAdapter
        // Scrolls to the shared viewState page, or page 0 when there is none, so all rows show the
        // same column page.
        recyclerView.scrollToPosition(viewState?.currentPage ?: 0)
    }

    private fun View.checkForEditMode(quote: Quote) {
        // Edit mode always covers the row with blocking_view. Otherwise both blocking views follow
        // the selection lambda, and the edit controls are hidden.
        if (isEditMode) displayEditMode(quote)
        else {
            findViewById<View?>(R.id.blocking_view)?.let {
                it.isVisible = shouldAllowSymbolSelection?.invoke() == false
            }
            findViewById<View?>(R.id.delete_button)?.isVisible = false
            findViewById<View?>(R.id.blocking_symbol_view)?.let {
                it.isVisible = shouldAllowSymbolSelection?.invoke() == false
            }
            findViewById<View?>(R.id.drag_icon)?.isVisible = false
            findViewById<View?>(R.id.symbol_edit)?.isVisible = false

            val tradeHaltIndicator = findViewById<View?>(R.id.trade_halt_indicator)
            // Only an UnderlyingQuote whose trading is halted shows this indicator. In edit mode
            // it is not touched, so it keeps whatever visibility it had.
            tradeHaltIndicator?.isVisible = quote is UnderlyingQuote && quote.isTradingHalted
        }
    }

    private fun View.displayEditMode(quote: Quote) {
        findViewById<View?>(R.id.delete_button)?.apply {
            visibility = View.VISIBLE
            // The listener is replaced on each bind so that it deletes this row's security.
            setOnClickListener {
                onDeleteSymbol?.invoke(quote.security)
            }
        }

        findViewById<View?>(R.id.blocking_view)?.isVisible = true
        findViewById<View?>(R.id.drag_icon)?.isVisible = true
        findViewById<View?>(R.id.symbol_edit)?.isVisible = true
    }

    private fun View.bindIndicators(security: Security) {
        findViewById<View>(R.id.position_ribbon_icon).let {
            // A ribbon shows only when its lambda is set and returns true for the security.
            it.isVisible = hasValidPositionForSecurity?.invoke(security) == true
        }

        findViewById<View>(R.id.working_ribbon_icon).let {
            it.isVisible = hasWorkingOrderForSecurity?.invoke(security) == true
        }
    }

    private fun quotes(): List<Quote> {
        return differ.currentList
    }

    /**
     * Accepts a null view so callers can pass views the layout lacks, and resolves the resource id
     * to a color before applying it.
     */
    private fun View?.setViewColor(@ColorRes color: Int) =
        this?.setBackgroundColor(colorResourceForId(id = color))
}
