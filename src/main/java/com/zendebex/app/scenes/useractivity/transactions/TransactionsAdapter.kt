/*
 * Renders each transaction as a list row, working out its selection, colors, info views and a
 * nested column table when the row is bound. Callers push state in through the update methods: the
 * rows, a selection manager, a table configuration whose column pages feed the nested adapter, a
 * shared view state, and an expanded flag that moves each row's guideline. A click toggles the
 * transaction in the manager and repaints the row directly. On rebind, the selected look is read
 * back from the manager.
 */
package com.zendebex.app.scenes.useractivity.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.trade.model.Transaction
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.scenes.useractivity.updateGuidelinePercentage
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.CustomCornerDrawable
import com.zendebex.app.view.boule.BaseBouleView
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.accounthistory.SelectedTransactionsManager

/**
 * The list passed in is the adapter's own backing store, which updateTransactions clears and
 * refills in place.
 */
class TransactionsAdapter(
    private val transactions: MutableList<Transaction> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TearDownable {

    private var selectedTransactionsManager: SelectedTransactionsManager? = null
    /**
     * Null until updateItemGuildLine is first called, and while it is null, rows are bound without
     * touching their guideline.
     */
    private var isExpanded: Boolean? = null
    private var tableConfiguration: BouleTableConfiguration<Transaction>? = null
    /**
     * updateTableViewState does not notify, so rows already on screen pick up a new value only
     * when they are rebound.
     */
    private var tableViewState: MobileTableViewState? = null

    /**
     * Rebinds every row so that each one recomputes its guideline from the new flag.
     */
    fun updateItemGuildLine(expanded: Boolean) {
        isExpanded = expanded
        notifyDataSetChanged()
    }

    fun updateSelectedTransactionManager(selectedTransactionsManager: SelectedTransactionsManager) {
        this.selectedTransactionsManager = selectedTransactionsManager
    }

    fun updateTableConfiguration(tableConfiguration: BouleTableConfiguration<Transaction>) {
        this.tableConfiguration = tableConfiguration
        notifyDataSetChanged()
    }

    fun updateTableViewState(tableViewState: MobileTableViewState) {
        this.tableViewState = tableViewState
    }

    /**
     * Replaces the whole list, and an empty list leaves zero rows.
     */
    fun updateTransactions(transactions: List<Transaction>) {
        this.transactions.clear()
        this.transactions.addAll(transactions)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return transactions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = transactions[position]
        val itemView = holder.itemView
        // With no manager set, every row binds as unselected.
        itemView.isSelected = selectedTransactionsManager?.contains(transaction) == true
        // isSelected must be set first, because both color helpers read it.
        itemView.setBackgroundColor(backgroundColor(itemView))
        itemView.findViewById<MaterialTextView>(R.id.date_time).setTextColor(textColor(itemView))
        itemView.setOnClickListener {
            setOnItemViewClickListener(itemView, transaction)
        }
        bind(itemView, transaction)
        isExpanded?.let {
            updateGuidelinePercentage(it, itemView.findViewById<Guideline>(R.id.guideline))
        }
    }

    private fun backgroundColor(itemView: View): Int {
        return if (itemView.isSelected) colorResourceForId(id = R.color.color_background_general_surface_03)
        else colorResourceForId(id = R.color.color_background_general_body)
    }

    private fun textColor(itemView: View): Int {
        return if (itemView.isSelected) itemView.context.getColor(R.color.color_text_icon_general_primary)
        else itemView.context.getColor(R.color.color_text_icon_general_secondary)
    }

    private fun bind(itemView: View, transaction: Transaction) {
        setTransaction(itemView, transaction)
        setColumnRecyclerView(itemView, transaction)
    }

    /**
     * Flips the manager entry and the view flag together so that they stay in step, then repaints
     * the row with the same helpers that binding uses instead of notifying the adapter.
     */
    private fun setOnItemViewClickListener(
        itemView: View,
        transaction: Transaction
    ) {
        selectedTransactionsManager?.toggle(transaction)
        itemView.isSelected = !itemView.isSelected
        itemView.setBackgroundColor(backgroundColor(itemView))
        itemView.findViewById<MaterialTextView>(R.id.date_time).setTextColor(textColor(itemView))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the context from withUpdatedTheme, so theme attributes in the row layout
        // resolve against it.
        val inflater = LayoutInflater.from(parent.context.withUpdatedTheme())
        val view = inflater.inflate(R.layout.view_history_transaction_list_item, parent, false)
        // There is a single untyped holder, so views are looked up by id on every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    private fun setColumnRecyclerView(itemView: View, transaction: Transaction) {
        val recyclerView =
            itemView.findViewById<BouleTableRecyclerView>(R.id.transaction_columns_recycler_view)
        val viewState = tableViewState
        if (viewState != null) {
            recyclerView.viewState = viewState
        }
        val configPages = tableConfiguration?.columnPages
        if (configPages != null) {
            // Builds a new nested adapter on each bind with this transaction as its data source,
            // so the row's columns show that row's values.
            val adapter = BouleTableRecyclerAdapter(
                columnPages = configPages,
                textColor = itemView.context.getColor(R.color.color_text_icon_general_primary),
                textSize = R.dimen.text_size_small
            )
            adapter.dataSource = transaction
            recyclerView.setAdapter(adapter)
        }
    }

    private fun setTransaction(view: View, transaction: Transaction) {
        // Both views take a nullable Transaction source, and the safe call skips any id missing
        // from the layout.
        listOf(R.id.date_time, R.id.transaction_info).forEach {
            view.findViewById<BaseBouleView<*, Transaction?>>(it)?.source = transaction
        }
        // The custody indicator is only shown for crypto transactions
        view.findViewById<View>(R.id.zh_indicator)?.apply {
            // Rebuilds the background on every bind with 4dp on each corner.
            background = CustomCornerDrawable.createZHIndicatorBackground(context, 4.dp, 4.dp, 4.dp, 4.dp)
            visibility = if (transaction.security?.assetType?.isCrypto() == true) View.VISIBLE
            else View.GONE
        }
    }

    override fun tearDown() {
    }
}
