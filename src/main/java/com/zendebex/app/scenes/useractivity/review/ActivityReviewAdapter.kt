/*
 * A RecyclerView adapter that shows one row per position-statistics entry, each with a symbol, an
 * indicator shown for crypto assets and a nested column table. Callers swap the data through
 * updateFilteredPositionStatistics, which rewrites the owned list, updates isResultsEmpty and
 * rebinds every row. The summary manager, table configuration and view state are set separately
 * and don't notify, so they only reach rows bound after they are set. A row's selection lives in
 * the view's isSelected flag, restored from the manager on bind and toggled in both places on
 * click.
 */
package com.zendebex.app.scenes.useractivity.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.trade.position.BouleablePositionStatistics
import com.cylania.trade.position.MutableBouleablePositionStatistics
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.CustomCornerDrawable
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager

/**
 * The list is owned by the adapter and changed in place by updates, so a list passed in here is
 * cleared on the first update.
 */
class ActivityReviewAdapter(
        private val filteredPositionStatistics: MutableList<BouleablePositionStatistics> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TearDownable {
    private var selectedYearToDateSummaryManager: SelectedYearToDateSummaryManager? = null
    private var tableConfiguration: BouleTableConfiguration<BouleablePositionStatistics>? = null
    private var tableViewState: MobileTableViewState? = null

    /**
     * This is Compose state, so observers recompose when it changes; it stays false until the
     * first update, even though the list starts empty.
     */
    val isResultsEmpty: MutableState<Boolean> = mutableStateOf(false)

    override fun getItemCount(): Int {
        return filteredPositionStatistics.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val positionStatistics = filteredPositionStatistics[position]
        with(holder.itemView) {
            // Views are recycled, so selection is read again from the manager on each bind; with
            // no manager set, the row is unselected.
            isSelected = selectedYearToDateSummaryManager?.contains(positionStatistics as MutableBouleablePositionStatistics) ?: false
            // This must run after isSelected is set, because backgroundColor reads that flag.
            setBackgroundColor(backgroundColor(this))
            setOnItemViewClickListener(holder.itemView, positionStatistics)
            bind(holder.itemView, positionStatistics)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context.withUpdatedTheme())
        val itemView = inflater.inflate(R.layout.view_history_year_to_date_list_item, parent, false)
        // The holder keeps no view references; child views are looked up with findViewById on each
        // bind.
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun tearDown() {}

    fun updateFilteredPositionStatistics(filteredPositionStatistics: List<BouleablePositionStatistics>) {
        this.filteredPositionStatistics.clear()
        this.filteredPositionStatistics.addAll(filteredPositionStatistics)
        // This is computed from the argument, which has the same contents as the list just filled.
        isResultsEmpty.value = filteredPositionStatistics.isEmpty()

        notifyDataSetChanged()
    }

    fun updateSelectedSummaryManager(selectedYearToDateSummaryManager: SelectedYearToDateSummaryManager) {
        this.selectedYearToDateSummaryManager = selectedYearToDateSummaryManager
    }

    fun updateTableConfiguration(tableConfiguration: BouleTableConfiguration<BouleablePositionStatistics>) {
        this.tableConfiguration = tableConfiguration
    }

    fun updateTableViewState(tableViewState: MobileTableViewState) {
        this.tableViewState = tableViewState
    }

    /**
     * A selected row uses the surface_03 color, otherwise the body color.
     */
    private fun backgroundColor(itemView: View): Int =
        if (itemView.isSelected) itemView.context.getColor(R.color.color_background_general_surface_03)
        else itemView.context.getColor(R.color.color_background_general_body)

    private fun bind(itemView: View, positionStatistics: BouleablePositionStatistics) {
        setSymbol(itemView, positionStatistics)
        setColumnRecyclerView(itemView, positionStatistics)
    }

    private fun setColumnRecyclerView(itemView: View, positionStatistics: BouleablePositionStatistics) {
        val columnRecyclerView = itemView.findViewById<BouleTableRecyclerView>(R.id.year_to_date_columns_recycler_view)
        // This is skipped when no view state is set, so a recycled row keeps whatever state it had
        // before.
        tableViewState?.let {
            columnRecyclerView.viewState = it
        }

        // A fresh nested adapter is built on every bind; without a configuration the nested list
        // keeps its previous adapter and data.
        tableConfiguration?.columnPages?.let { columnPages ->
            val columnPageAdapter = BouleTableRecyclerAdapter<BouleablePositionStatistics>(
                    columnPages,
                    itemView.context.getColor(R.color.color_text_icon_general_primary),
                    R.dimen.text_size_small
            )
            columnPageAdapter.dataSource = positionStatistics
            columnRecyclerView.setAdapter(columnPageAdapter)
        }
    }

    private fun setOnItemViewClickListener(view: View, positionStatistics: BouleablePositionStatistics) {
        view.setOnClickListener {
            selectedYearToDateSummaryManager?.toggle(positionStatistics)
            // This flips the view's own flag instead of reading the manager again, then repaints
            // the row to match.
            it.isSelected = !it.isSelected
            view.setBackgroundColor(backgroundColor(view))
        }
    }

    private fun setSymbol(itemView: View, positionStatistics: BouleablePositionStatistics) {
        val symbolTextView = itemView.findViewById<MaterialTextView>(R.id.symbol)
        symbolTextView.text = positionStatistics.security.symbol
        itemView.findViewById<View>(R.id.zh_indicator)?.let {
            // A null security or asset type hides the indicator, the same as a non-crypto asset.
            it.visibility = if (positionStatistics.security?.assetType?.isCrypto() == true) View.VISIBLE else View.GONE

            with(it) {
                // The background is rebuilt on every bind, with 4dp on each of the four corners.
                setBackground(CustomCornerDrawable.createZHIndicatorBackground(context,
                        4.dp, 4.dp, 4.dp, 4.dp,
                ))
            }
        }
    }
}
