/*
 * Renders one position row of the positions table. The row has a horizontally paged list of value
 * columns plus a left label block whose layout depends on the kind of position. bind optionally
 * installs a new column adapter, then stores the PositionEntry that the label helpers read, picks
 * a stock-style or option-style label layout, and applies the selection state. Setting isSelected
 * goes through the setSelected override, which shows or hides four border views together. tearDown
 * detaches entry sources from direct BouleView children and tears down the column adapter.
 */
package com.zendebex.app.scenes.positions.content.grouped

import com.cylania.boule.Bouleable
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.PositionEntry
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerAdapter
import com.zendebex.app.databinding.ViewPositionRowBinding
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.view.CustomCornerDrawable
import com.zendebex.app.view.boule.BouleView
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.position.model.BasePositionRowEntry
import tasty.ui.position.model.PositionTableRowEntry

class PositionRowView : ConstraintLayout, TearDownable {
    constructor(context: Context) : super(context)

    val binding = ViewPositionRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by bind before updateLabels runs; every label helper reads from this field rather than
     * from a parameter.
     */
    private var positionEntry: PositionEntry? = null

    fun bind(columnPages: BouleArray<BouleTableColumnPage<BasePositionRowEntry>>?,
             positionTableRowEntry: PositionTableRowEntry,
             tableViewState: MobileTableViewState,
             isPositionSelected: Boolean,
             onRightTap: (columnType: BouleColumnType<BasePositionRowEntry>) -> Unit,
             cellWidth: ((Int, Int) -> Int)? = null) {
        // When columnPages is null, the adapter and scroll position already on the columns list
        // are left untouched, so only the labels and selection refresh.
        if (columnPages != null) {
            binding.columnsRecyclerView.viewState = tableViewState
            val adapter = BouleTableRecyclerAdapter<BasePositionRowEntry>(columnPages,
                                                                          textColor = colorResourceForId(id = R.color.color_text_icon_general_primary),
                                                                          textSize = R.dimen.text_size_small)
            adapter.dataSource = positionTableRowEntry
            adapter.cellWidth = cellWidth
            // Cell clicks are forwarded with just the column type; the row index passed by the
            // adapter is dropped.
            adapter.delegate = object : BouleTableRecyclerAdapter.Delegate<BasePositionRowEntry> {
                override fun onClick(item: BouleColumnMeta<BasePositionRowEntry>, rowIndex: Int) {
                    onRightTap.invoke(item.columnType)
                }
            }
            binding.columnsRecyclerView.setAdapter(adapter)
            binding.columnsRecyclerView.scrollToPosition(tableViewState.getCurrentPage())
        }

        // This must be assigned before updateLabels, because the helpers branch on the stored
        // entry.
        positionEntry = positionTableRowEntry.positionEntry
        updateLabels()
        binding.amBadge.visibility = if (positionEntry?.security?.isAmSettled == true)
            View.VISIBLE
        else
            View.GONE

        // Assigning the property calls the setSelected override below, which also toggles the
        // selection border views.
        isSelected = isPositionSelected
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // All four border views switch together, so the selection frame is either complete or
        // absent.
        binding.selectedStart.visibility = if (selected) View.VISIBLE else View.GONE
        binding.selectedEnd.visibility = if (selected) View.VISIBLE else View.GONE
        binding.selectedTop.visibility = if (selected) View.VISIBLE else View.GONE
        binding.selectedBottom.visibility = if (selected) View.VISIBLE else View.GONE
    }

    override fun tearDown() {
        // children lists only direct children, so BouleViews nested inside child layouts are not
        // reached by this loop.
        children.filterIsInstance<BouleView<Bouleable>>().forEach {
            it.source = null
        }
        (binding.columnsRecyclerView.adapter as BouleTableRecyclerAdapter<*>?)?.tearDown()
    }

    private fun updateLabels() {
        // Branches are checked in order: a missing entry clears the labels; stock, futures or
        // crypto use the share layout; anything else, such as an equity option, uses the option
        // layout. For example, a futures entry goes to the stock layout even though it is not a
        // stock.
        when {
            positionEntry == null -> {
                clearLabels()
            }
            positionEntry?.isStock == true || positionEntry?.isFutures == true || positionEntry?.assetType?.isCrypto == true -> {
                updateLabelsForStockPosition()
            }
            else -> {
                updateLabelsForOptionPosition()
            }
        }
    }

    private fun updateLabelsForOptionPosition() {
        binding.stockLabel.visibility = View.GONE
        binding.numberOfShares.visibility = View.GONE
        binding.optionLabelLayout.visibility = View.VISIBLE
        binding.numberOfContracts.visibility = View.VISIBLE
        binding.zhIndicator.visibility = View.GONE
        binding.numberOfContracts.source = positionEntry
        binding.optionExpirationDate.source = positionEntry
        binding.daysToExpirationLabel.source = positionEntry
        binding.strikePriceLabel.source = positionEntry
        binding.putCallLabel.source = positionEntry
        // The icon is swapped even when hidden, so the danger variant is set whenever
        // isInTheMoneyDanger is true.
        binding.optionItm.visibility = if (positionEntry?.isInTheMoney == true) View.VISIBLE else View.GONE
        if (positionEntry?.isInTheMoneyDanger == true){
            binding.optionItm.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_itm_danger))
        }
        else {
            binding.optionItm.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_itm))
        }
        // The badge shows only when a chain type exists and reports isStandard false; a missing
        // security or chain type is treated as standard and hides the badge.
        val nonStandard = positionEntry != null
                && positionEntry?.security != null
                && positionEntry?.security?.optionChainType != null
                && positionEntry?.security?.optionChainType?.isStandard == false
        binding.nonStandard.visibility = if (nonStandard) View.VISIBLE else View.GONE
    }

    private fun updateLabelsForStockPosition() {
        binding.optionLabelLayout.visibility = View.GONE
        binding.numberOfContracts.visibility = View.GONE

        binding.stockLabel.visibility = View.VISIBLE
        binding.numberOfShares.visibility = View.VISIBLE

        binding.zhIndicator.apply {
            background = CustomCornerDrawable.createZHIndicatorBackground(context, topLeft = 4.dp, bottomLeft = 4.dp)
            // Here crypto is judged from the underlying security's asset type, while the group
            // header checks the entry's own asset type.
            visibility = if(positionEntry?.underlyingSecurity?.assetType?.isCrypto == true)
                View.VISIBLE
            else
                View.GONE
        }

        binding.optionItm.visibility = View.GONE
        binding.numberOfShares.source = positionEntry
        // The unit text, such as shares versus another unit, comes from SecurityFormatter for the
        // entry's security.
        binding.stockLabel.text = SecurityFormatter.unitType(positionEntry?.security)
    }

    private fun clearLabels() {
        // The contracts label is cleared through its text rather than its source, and the shares
        // view loses its source but keeps its current visibility.
        binding.numberOfContracts.text = null
        binding.numberOfShares.source = null
        binding.optionLabelLayout.visibility = View.GONE
        binding.stockLabel.visibility = View.GONE
        binding.zhIndicator.visibility = View.GONE
    }
}
