/*
 * Binds a strategy group row: the description is shown with each word capitalized, and the
 * requirement value view takes the row as its source. The column pages and table view state go to
 * a RecyclerViewHandler built on the item view. tearDown() has that handler tear down its
 * RecyclerView; the adapter calls it when this holder is recycled or when the adapter itself is
 * torn down.
 */
package com.zendebex.app.scenes.positions.capitalRequirements.content

import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.zendebex.app.databinding.CapReqGroupRowBinding
import com.zendebex.app.util.extensions.capitalizeWords
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.position.CapitalRequirementsGroupRow
import tasty.ui.position.CapitalRequirementsRow

class CapReqGroupViewHolder(
    private val binding: CapReqGroupRowBinding
) : RecyclerView.ViewHolder(binding.root), TearDownable {

    private val recyclerViewHandler = RecyclerViewHandler(itemView)

    fun bind(
        columnPages: BouleArray<BouleTableColumnPage<CapitalRequirementsRow>>?,
        row: CapitalRequirementsGroupRow,
        tableViewState: MobileTableViewState
    ) {
        binding.strategyText.text = row.description.capitalizeWords()
        binding.reqValue.source = row
        recyclerViewHandler.bindRecyclerView(columnPages, row, tableViewState)
    }

    override fun tearDown() {
        recyclerViewHandler.tearDownRecyclerView()
    }
}
