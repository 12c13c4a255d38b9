/*
 * Binds a security header row in the capital requirements table. The row's columns go through a
 * RecyclerViewHandler, the description is set, and the requirement label and value appear only
 * when the row has buying power. The left container takes taps only for expandable rows.
 * toggleArrow switches the arrow icons and the container background to match the expanded state.
 */
package com.zendebex.app.scenes.positions.capitalRequirements.content

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.zendebex.app.R
import com.zendebex.app.databinding.CapReqSecurityRowBinding
import com.zendebex.app.util.colorResourceForId

import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.position.CapitalRequirementsRow
import tasty.ui.position.CapitalRequirementsSecurityRow

class CapReqSecurityViewHolder(private val binding: CapReqSecurityRowBinding) :
    RecyclerView.ViewHolder(binding.root), TearDownable {

    private val recyclerViewHandler = RecyclerViewHandler(itemView)

    fun bind(
        columnPages: BouleArray<BouleTableColumnPage<CapitalRequirementsRow>>?,
        row: CapitalRequirementsSecurityRow,
        tableViewState: MobileTableViewState,
        onLeftTap: () -> Unit
    ) {
        recyclerViewHandler.bindRecyclerView(columnPages, row, tableViewState)
        binding.descriptionText.text = row.description

        // When hidden, reqValue keeps whatever source it had before, because a new source is set
        // only in the visible case.
        val showReqLabels = row.buyingPower != null
        val reqLabelsVisibility = if (showReqLabels) View.VISIBLE else View.GONE
        binding.reqText.visibility = reqLabelsVisibility
        binding.reqValue.visibility = reqLabelsVisibility

        if (showReqLabels) {
            binding.reqValue.source = row
        }

        // setOnClickListener also makes the view clickable, so the non-expandable branch turns
        // clicking off again for a recycled holder.
        if (row.expandable) {
            binding.leftContainer.setOnClickListener { onLeftTap.invoke() }
        } else {
            binding.leftContainer.isClickable = false
        }
    }

    override fun tearDown() {
        recyclerViewHandler.tearDownRecyclerView()
    }

    /**
     * Exactly one arrow is visible. Expanded rows get the surface color and collapsed rows the
     * body color.
     */
    fun toggleArrow(isExpanded: Boolean) {
        binding.arrowUp.isVisible = isExpanded
        binding.arrowDown.isVisible = isExpanded.not()

        val backgroundColorId =
            if (isExpanded) R.color.color_background_general_surface_01 else R.color.color_background_general_body
        binding.leftContainer.setBackgroundColor(colorResourceForId(id = backgroundColorId))
    }
}
