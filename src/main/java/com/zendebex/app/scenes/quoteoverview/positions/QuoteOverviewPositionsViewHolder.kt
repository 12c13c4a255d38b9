/*
 * Binds one position entry into a recycler row and keeps the row's selected look in step with a
 * shared SelectedPositionsManager. On each bind, the row draws its selection frame, fills the
 * summary header, and then fills either the unit label and crypto indicator or the expiration,
 * strike and call/put fields. A click toggles the entry in the manager and redraws the frame. The
 * three BouleDirectionView cells get the entry as their source on bind, and tearDown sets those
 * sources back to null.
 */
package com.zendebex.app.scenes.quoteoverview.positions

import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.text.TextBundle
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.util.DataFormatUtil
import com.cylania.trade.util.TwSymbolUtil
import com.zendebex.app.R
import com.zendebex.app.scenes.order.util.expirationDateAndDte
import com.zendebex.app.scenes.order.util.formattedAbbreviatedActionString
import com.zendebex.app.view.CustomCornerDrawable
import com.zendebex.app.view.boule.BouleDirectionView
import tasty.common.util.TextCase
import tasty.ui.position.SelectedPositionsManager
import java.util.Locale

class QuoteOverviewPositionsViewHolder(
    view: View,
    private val selectedPositionsManager: SelectedPositionsManager,
) : RecyclerView.ViewHolder(view), TearDownable {

    fun bind(entry: PositionEntry) = with(itemView) {
        // The listener is replaced on every bind and captures only the entry being bound, so a
        // recycled row toggles the entry it currently shows.
        setOnClickListener {
            selectedPositionsManager.toggle(entry)
            setItemViewSelectionState(itemView, entry)
        }
        // Selection is applied on bind as well as on click, because a recycled row may still carry
        // the previous entry's selected frame.
        setItemViewSelectionState(itemView, entry)
        bindSummaryView(entry)
        bindPositionItem(entry)
    }

    private fun View.bindPositionItem(positionEntry: PositionEntry) {
        // The pair's second value is a color resource id, which getColor resolves against this
        // row's context.
        val (longShortString, buySellActionId) = positionEntry.formattedAbbreviatedActionString()

        findViewById<TextView>(R.id.legQuantity).text =
            DataFormatUtil.quantity(positionEntry)

        findViewById<TextView>(R.id.buySellAction).text = longShortString
        findViewById<TextView>(R.id.buySellAction).setTextColor(ContextCompat.getColor(context, buySellActionId))

        // This branch writes only the unit label and crypto indicator; the expiration, strike and
        // call/put views are not written here.
        if (positionEntry.isUnderlyingLike) {
            findViewById<TextView>(R.id.unitLabel).text = TextBundle.SECURITY.getNestedText(positionEntry.assetType)
            val zhIndicatorView = findViewById<View>(R.id.zh_indicator)
            // Because of the safe call, a layout with no zh_indicator view skips this block.
            zhIndicatorView?.apply {
                background = CustomCornerDrawable.createZHIndicatorBackground(
                    context,
                    2.dp, 2.dp, 2.dp, 2.dp,
                )
                // A null underlying security or asset type counts as not crypto and hides the
                // indicator.
                visibility = if (positionEntry.underlyingSecurity?.assetType?.isCrypto == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {

            val (expirationDate, dte) = positionEntry.expirationDateAndDte()

            findViewById<TextView>(R.id.expDate).text = expirationDate
            findViewById<TextView>(R.id.expDays).text = dte

            findViewById<TextView>(R.id.strikePrice).text =
                positionEntry.strikePrice.toString()

            findViewById<TextView>(R.id.callPut).text =
                positionEntry.callOrPut.toString()
        }
    }

    private fun View.bindSummaryView(entry: PositionEntry) {
        val underlyingSymbol = TwSymbolUtil.INSTANCE.translateForDisplay(entry.underlyingSecurity)
        // The asset type's enum name is lowercased with the root locale before capitalizing, so
        // the output does not depend on the device locale; a null security or asset type passes
        // null to capitalize.
        val assetType = entry.security
            ?.assetType
            ?.name
            ?.lowercase(Locale.ROOT)
        val displayAssetType = TextCase.capitalize(assetType)

        findViewById<TextView>(R.id.symbol).text = underlyingSymbol
        findViewById<TextView>(R.id.asset_type).text = displayAssetType

        // These views take the entry itself as their source rather than preformatted text, and
        // tearDown clears the same three ids.
        findViewById<BouleDirectionView<PositionEntry>>(R.id.cost).source = entry
        findViewById<BouleDirectionView<PositionEntry>>(R.id.p_l_open_price).source = entry
        findViewById<BouleDirectionView<PositionEntry>>(R.id.p_l_day_price).source = entry
    }

    private fun setItemViewSelectionState(view: View, entry: PositionEntry) = with(view) {
        // The four edge views that form the frame follow the manager's membership, so the frame
        // matches the manager whatever the row last showed.
        isSelected = selectedPositionsManager.contains(entry)
        findViewById<View>(R.id.selected_start).isVisible = isSelected
        findViewById<View>(R.id.selected_end).isVisible = isSelected
        findViewById<View>(R.id.selected_top).isVisible = isSelected
        findViewById<View>(R.id.selected_bottom).isVisible = isSelected
    }

    override fun tearDown() {
        itemView.apply {
            // Clearing the sources drops the cells' reference to the entry.
            findViewById<BouleDirectionView<PositionEntry>>(R.id.cost).source = null
            findViewById<BouleDirectionView<PositionEntry>>(R.id.p_l_open_price).source = null
            findViewById<BouleDirectionView<PositionEntry>>(R.id.p_l_day_price).source = null
        }
    }
}
