/*
 * Binds one leg row of the capital requirements table. It passes the column pages to a
 * RecyclerViewHandler for the row's scrolling columns and stores the row's position entry. It then
 * shows one of two label sets, chosen by whether the asset type is underlying-like: stock labels
 * (share count and unit type) or option labels (contract count, expiration, days to expiration,
 * strike and put/call). It also rounds the left corners of the visible quantity cell and toggles
 * the spacers from the row's place in its group and security. tearDown clears the sources of the
 * root's BouleView children and tears down the column adapter.
 */
package com.zendebex.app.scenes.positions.capitalRequirements.content

import com.cylania.boule.Bouleable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.AssetType
import com.cylania.trade.model.OrderEntryLeg
import com.cylania.trade.util.DataFormatUtil
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry
import com.zendebex.app.R
import com.zendebex.app.databinding.CapReqLegRowBinding
import com.zendebex.app.util.dpToPx
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.boule.BouleView

import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.position.CapitalRequirementsPositionEntryRow
import tasty.ui.position.CapitalRequirementsRow

class CapReqLegViewHolder(private val binding: CapReqLegRowBinding) :
    RecyclerView.ViewHolder(binding.root), TearDownable {

    /**
     * Built from the same item view, so the handler finds this row's columns recycler view by id
     * inside it.
     */
    private val recyclerViewHandler = RecyclerViewHandler(itemView)

    /**
     * Replaced on every bind. When null, updateLabels clears the labels. getAssetType and both
     * label updaters read it.
     */
    private var capReqPositionEntry: CapitalRequirementsPositionEntry? = null

    /**
     * Empties both quantity texts and hides both label groups, but leaves the visibility of the
     * two quantity views unchanged.
     */
    private fun clearLabels() {
        binding.numberOfContracts.text = null
        binding.numberOfShares.text = null
        binding.optionLabelLayout.visibility = View.GONE
        binding.stockLabel.visibility = View.GONE
    }

    private fun getAssetType(): AssetType? = capReqPositionEntry?.security?.assetType

    /**
     * Puts the background on whichever quantity cell updateLabels made visible. For example, a row
     * that is first in its security but not last in its group gets 5dp top radii and 0 bottom
     * radii, so only its top-left corner is rounded. With no asset type it returns early and
     * leaves the current background as it is.
     */
    private fun roundCorners(isLastInGroup: Boolean, isFirstInSecurity: Boolean) {
        if (getAssetType() == null) return

        val backgroundTargetView = if (getAssetType()?.isUnderlyingLike() == true) {
            binding.numberOfShares
        } else {
            binding.numberOfContracts
        }
        val topCornerRadius = if (isFirstInSecurity) dpToPx(itemView.context, 5).toFloat() else 0f
        val bottomCornerRadius = if (isLastInGroup) dpToPx(itemView.context, 5).toFloat() else 0f

        // Only the left side is rounded: top-left and bottom-left corners
        val cornerRadii = floatArrayOf(
            topCornerRadius, topCornerRadius, 0f, 0f, 0f, 0f, bottomCornerRadius, bottomCornerRadius
        )

        // RoundRectShape reads the eight values as x/y pairs, clockwise from top-left, so the
        // first and last pairs are the left corners. The null inset makes it a filled shape.
        val roundRectShape = RoundRectShape(cornerRadii, null, null)
        val shapeDrawable = ShapeDrawable(roundRectShape)
        shapeDrawable.paint.color = ContextCompat.getColor(
            itemView.context.withUpdatedTheme(),
            R.color.color_background_general_surface_alpha_02
        )
        backgroundTargetView.background = shapeDrawable
    }

    /**
     * An entry with no asset type returns without touching the labels, unlike a missing entry,
     * which clears them.
     */
    private fun updateLabels() {
        if (capReqPositionEntry == null) {
            clearLabels()
            return
        }

        val assetType = getAssetType() ?: return
        if (assetType.isUnderlyingLike()) {
            updateLabelsForStockPosition()
        } else {
            updateLabelsForOptionPosition()
        }
    }

    private fun updateLabelsForOptionPosition() {
        binding.stockLabel.visibility = View.GONE
        binding.numberOfShares.visibility = View.GONE

        binding.optionLabelLayout.visibility = View.VISIBLE
        binding.numberOfContracts.visibility = View.VISIBLE

        // One OrderEntryLeg, built from the entry's security and quantity, is shared as the source
        // of all four option label views. The contract count instead uses the entry's preformatted
        // quantity.
        capReqPositionEntry?.let {
            val orderEntryLeg = OrderEntryLeg(it.security)
            orderEntryLeg.quantity = it.quantity
            binding.numberOfContracts.text = it.formattedQuantity

            binding.optionExpirationDate.source = orderEntryLeg
            binding.daysToExpirationLabel.source = orderEntryLeg
            binding.strikePriceLabel.source = orderEntryLeg
            binding.putCallLabel.source = orderEntryLeg
        }
    }

    private fun updateLabelsForStockPosition() {
        binding.optionLabelLayout.visibility = View.GONE
        binding.numberOfContracts.visibility = View.GONE

        binding.stockLabel.visibility = View.VISIBLE
        binding.numberOfShares.visibility = View.VISIBLE

        capReqPositionEntry?.let {
            // The share count is formatted from quantity, position type and security together, not
            // taken from formattedQuantity as in the option path.
            binding.numberOfShares.text = DataFormatUtil.quantity(
                it.quantity,
                it.positionType,
                it.security
            )

            binding.stockLabel.text = SecurityFormatter.unitType(it.security)
        }
    }

    fun bind(
        columnPages: BouleArray<BouleTableColumnPage<CapitalRequirementsRow>>?,
        row: CapitalRequirementsPositionEntryRow,
        tableViewState: MobileTableViewState,
        isLastInGroup: Boolean,
        isLastInSecurity: Boolean,
        isFirstInSecurity: Boolean
    ) {
        // The entry must be stored before updateLabels and roundCorners, because both read it.
        recyclerViewHandler.bindRecyclerView(columnPages, row, tableViewState)
        capReqPositionEntry = row.capitalRequirementsPositionEntry

        updateLabels()
        roundCorners(isLastInGroup, isFirstInSecurity)

        // Spacers appear only at the start and end of a security's block of legs.
        binding.topSpacer.visibility = if (isFirstInSecurity) View.VISIBLE else View.GONE
        binding.bottomSpacer.visibility = if (isLastInSecurity) View.VISIBLE else View.GONE
    }

    /**
     * children yields only the root's direct children, so only BouleViews placed directly under
     * the root get their source cleared here.
     */
    override fun tearDown() {
        binding.root.children.filterIsInstance<BouleView<Bouleable>>()
            .forEach { it.source = null }

        recyclerViewHandler.tearDownRecyclerView()
    }
}
