/*
 * Turns a flat, ordered list of order-chain rows into nested table models, where a chain header
 * row starts a chain, a node header row starts a node in that chain, and pill-view rows become
 * option-like legs of the current node. tableModels walks the rows once and buffers the current
 * chain header, node header, node list and leg list. The two add helpers move those buffers into
 * the output and clear them. The other private helpers build each row's pieces: boule-bound
 * description, time and statistics states, a colored cost text, and the open/closed and win/loss
 * icon pairs.
 */
package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.cylania.boule.BouleArray
import com.cylania.boule.Bouleable
import com.cylania.text.SecurityFormatter
import com.cylania.text.TextBundle
import com.cylania.trade.model.ActionSecurityEntry
import com.cylania.trade.model.FuturesSecurity
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.tw.orderchain.HasDescription
import com.cylania.tw.orderchain.OrderChainNode
import com.cylania.tw.orderchain.OrderChainStatistics
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.order.util.quantityMagnitude
import com.zendebex.app.scenes.tastylive.PublicOrderOptionLikeLegModel
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.actionColor
import com.zendebex.app.util.defaultBouleState
import com.zendebex.app.util.stringResourceForId
import tasty.ui.boule.UiOrderChainDescription
import tasty.ui.boule.UiOrderChainNode
import tasty.ui.boule.UiOrderChainStatisticsMulti
import tasty.ui.boule.UiViewAdapter
import tasty.ui.boule.table.FixedOrderChainsColumnType
import tasty.ui.orderchains.BaseChainRowEntry
import tasty.ui.orderchains.OrderChainRowType
import tasty.ui.orderchains.PillViewRow

/**
 * The totals delegate is used only to build the per-chain statistics columns, and it defaults to a
 * new OrderChainsTotalsDelegateImpl.
 */
class OrderChainsTableDelegateImpl(
    private val totalsDelegate: OrderChainsTotalsDelegate = OrderChainsTotalsDelegateImpl()
) : OrderChainsTableDelegate {
    /**
     * Structural equality means that assigning a list equal to the current one does not count as a
     * change. tableModels returns its result and does not write it here.
     */
    override val orderChainsStates =
        mutableStateOf<List<OrderChainTableChainModel>>(listOf(), structuralEqualityPolicy())

    /**
     * Flushes the buffered nodes into a chain only when a chain header exists; with a null header
     * the nodes stay buffered.
     */
    private fun addTableChainModel(
        chainModels: MutableList<OrderChainTableChainModel>,
        chainHeaderModel: OrderChainTableChainHeaderModel?,
        chainNodeModels: MutableList<OrderChainTableNodeModel>
    ) {
        if (chainHeaderModel != null) {
            // The nodes are copied with toList, so the clear below does not empty the list stored
            // in the model.
            chainModels.add(
                OrderChainTableChainModel(
                    chainHeaderModel,
                    chainNodeModels.toList()
                )
            )
            chainNodeModels.clear()
        }
    }

    /**
     * A node is kept only when it has a header and at least one leg. A header whose legs were all
     * skipped adds nothing, and its buffer state is left as it was.
     */
    private fun addTableNodeModel(
        chainNodeModels: MutableList<OrderChainTableNodeModel>,
        nodeHeader: OrderChainNodeHeaderModel?,
        nodeLegs: MutableList<PublicOrderOptionLikeLegModel>,
    ) {
        if (nodeHeader != null && nodeLegs.isNotEmpty()) {
            chainNodeModels.add(
                OrderChainTableNodeModel(
                    nodeHeader,
                    nodeLegs.toList(),
                    mutableStateOf(false)
                )
            )
            nodeLegs.clear()
        }
    }

    /**
     * Binds the description field of the given source, and is used for both chain and node
     * headers.
     */
    private fun chainTableDescription(source: Bouleable): BouleState<UiViewAdapter, HasDescription> {
        return defaultBouleState<HasDescription>().apply {
            setBouleField(UiOrderChainDescription.DESCRIPTION)
            setBouleSource(source)
        }
    }

    /**
     * A null cost yields empty text. A debit is red with the debit label, and anything else is
     * green with the credit label, so "1.50" as a debit becomes "1.50 " plus the debit string in
     * red.
     */
    private fun costFormatted(node: OrderChainNode): AnnotatedString {
        return buildAnnotatedString {
            val cost = node.costPerQuantity
            if (cost == null) {
                append("")
            } else {
                val n = pushStyle(
                    SpanStyle(
                        color = when {
                            cost.isDebit() -> AppTheme.appColors.colorTextIconGeneralRed
                            else -> AppTheme.appColors.colorTextIconGeneralGreen
                        }
                    )
                )

                // The finally pops the pushed style even if appending throws, so the builder's
                // style stack stays balanced.
                try {
                    append(node.costPerQuantityText + " ")
                    val textResourceId = when {
                        cost.isDebit() -> R.string.follow_trades_debit
                        else -> R.string.follow_trades_credit
                    }
                    append(stringResourceForId(id = textResourceId))
                } finally {
                    pop(n)
                }
            }
        }
    }

    /**
     * A null totals result from the delegate becomes an empty list, so the header always has a
     * list of totals.
     */
    private fun createChainHeaderModel(rowEntry: BaseChainRowEntry) =
        OrderChainTableChainHeaderModel(
            chainTableDescription(rowEntry.orderChain),
            determineOpenClosedIcon(rowEntry),
            determineWinLossIcon(rowEntry),
            tableChainTotals(rowEntry) ?: emptyList(),
            rowEntry.orderChain.id
        )

    /**
     * The cost text is wrapped in a fresh state that holds the formatted value at build time.
     */
    private fun createNodeHeaderModel(rowEntry: BaseChainRowEntry) =
        OrderChainNodeHeaderModel(
            chainTableDescription(rowEntry.node),
            occurredAt(rowEntry.node),
            mutableStateOf(costFormatted(rowEntry.node)),
            rowEntry
        )

    /**
     * Returns null when the security has no expiration date text, and tableModels then drops the
     * row. Action text and color are set only for ActionSecurityEntry pills, and includeAction
     * tracks that same check. The futures month and year are set only when the underlying is a
     * FuturesSecurity.
     */
    private fun createNodeLegModel(
        rowEntry: PillViewRow
    ): PublicOrderOptionLikeLegModel? {
        val actionEntry = rowEntry.pillViewEntry.takeIf {
            it is ActionSecurityEntry
        }
        val action =
            actionEntry?.let { TextBundle.SECURITY_PILL.getNestedText((it as ActionSecurityEntry).action) }
        val color =
            actionEntry?.let { (it as ActionSecurityEntry).action.actionColor() }
        val futuresSecurity = rowEntry.pillViewEntry.security.underlyingSecurity as? FuturesSecurity
        val expirationMonthYear =
            futuresSecurity?.let {
                TwSymbolUtil.getFuturesExpirationMonthAndYear(it)
            }
        return SecurityFormatter.expirationDate(rowEntry.pillViewEntry.security)?.let { dateText ->
            val daysToExpiration = mutableStateOf(rowEntry.daysToExpiration).value
            val strikePriceText = SecurityFormatter.strikePrice(rowEntry.pillViewEntry.security)
            val ucShortText = SecurityFormatter.callOrPutShort(rowEntry.pillViewEntry.security)
            PublicOrderOptionLikeLegModel(
                expirationDate = dateText,
                daysToExpiration = daysToExpiration,
                strikePrice = strikePriceText,
                optionType = ucShortText,
                quantity = rowEntry.pillViewEntry.quantityMagnitude(),
                includeAction = actionEntry != null,
                action = action,
                actionColor = color,
                futuresExpiration = expirationMonthYear
            )
        }
    }

    /**
     * An open chain gets the gold open-order icon, and any other chain gets the blue closed-order
     * icon.
     */
    private fun determineOpenClosedIcon(rowEntry: BaseChainRowEntry) =
        if (isOrderChainOpen(rowEntry)) {
            Pair(
                R.drawable.ic_order_chain_open_order,
                AppTheme.appColors.colorTextIconGeneralGoldSubtle // open
            )
        } else {
            Pair(
                R.drawable.ic_order_chain_closed_order,
                AppTheme.appColors.colorTextIconGeneralBlueSubtle
            )
        }

    /**
     * The color depends only on win or loss, green or red, while the drawable picks one of four
     * open/closed and win/loss combinations; a closed losing chain gets the closed-loss icon in
     * red.
     */
    private fun determineWinLossIcon(rowEntry: BaseChainRowEntry) =
        if (isOrderChainWinner(rowEntry)) {
            if (isOrderChainOpen(rowEntry)) {
                Pair(
                    R.drawable.ic_order_chain_open_win,
                    AppTheme.appColors.colorTextIconGeneralGreenSubtle // open
                )
            } else {
                Pair(
                    R.drawable.ic_order_chain_closed_win,
                    AppTheme.appColors.colorTextIconGeneralGreenSubtle
                )
            }
        } else {
            if (isOrderChainOpen(rowEntry)) {
                Pair(
                    R.drawable.ic_order_chain_open_loss,
                    AppTheme.appColors.colorTextIconGeneralRedSubtle // open
                )
            } else {
                Pair(
                    R.drawable.ic_order_chain_closed_loss,
                    AppTheme.appColors.colorTextIconGeneralRedSubtle
                )
            }
        }

    private fun isOrderChainOpen(rowEntry: BaseChainRowEntry) =
        rowEntry.orderChain.computedData.isOpen

    private fun isOrderChainWinner(rowEntry: BaseChainRowEntry) =
        rowEntry.orderChain.computedData.isWinnerTotalGain

    private fun occurredAt(node: OrderChainNode): BouleState<UiViewAdapter, OrderChainNode> {
        return defaultBouleState<OrderChainNode>().apply {
            setBouleSource(node)
            setBouleField(UiOrderChainNode.OCCURRED_AT)
        }
    }

    /**
     * The DURATION column binds directly to the chain with the secondary text color. Every other
     * column asks the totals delegate for its state. Titles stay at their empty default.
     */
    private fun tableChainTotals(rowEntry: BaseChainRowEntry): List<OrderChainsTotalsPageModel>? {
        return totalsDelegate.createTotalsPageModels { column ->
            when (column.columnType) {
                FixedOrderChainsColumnType.DURATION -> OrderChainsTotalsColumnModel(
                    valueState = defaultBouleState<OrderChainStatistics>(
                        color = AppTheme.appColors.colorTextIconGeneralSecondary
                    ).apply {
                        setBouleSource(rowEntry.orderChain)
                        setBouleField(UiOrderChainStatisticsMulti.DURATION)
                    }
                )

                else -> OrderChainsTotalsColumnModel(
                    valueState = totalsDelegate.statisticsStateFor(column, rowEntry.orderChain)
                )
            }
        }
    }

    /**
     * Builds the chain models in one pass, in row order. Rows C1, N1, P, P, N2, C2, N3, P give C1
     * with N1 holding two legs, and C2 with N3 holding one leg. N2 has no legs, so it is dropped
     * when C2 flushes.
     */
    override fun tableModels(rows: BouleArray<BaseChainRowEntry>): List<OrderChainTableChainModel> {
        val chainModels = mutableListOf<OrderChainTableChainModel>()
        val tempNodeLegs = mutableListOf<PublicOrderOptionLikeLegModel>()
        val tempChainNodeModels = mutableListOf<OrderChainTableNodeModel>()
        var tempChainHeaderModel: OrderChainTableChainHeaderModel? = null
        var tempNodeHeader: OrderChainNodeHeaderModel? = null
        for (rowEntry in rows) {
            when {
                rowEntry.isA(OrderChainRowType.CHAIN_HEADER) -> {
                    // The first chain header has nothing before it to flush, so nodes buffered
                    // before it are carried into the first chain.
                    if (tempChainHeaderModel != null) {
                        addTableNodeModel(
                            tempChainNodeModels,
                            tempNodeHeader,
                            tempNodeLegs
                        )
                        addTableChainModel(
                            chainModels,
                            tempChainHeaderModel,
                            tempChainNodeModels
                        )
                    }
                    tempChainHeaderModel = createChainHeaderModel(rowEntry)
                }

                // The previous node goes into the current chain's buffer before the new node
                // header replaces it.
                rowEntry.isA(OrderChainRowType.NODE_HEADER) -> {
                    addTableNodeModel(
                        tempChainNodeModels,
                        tempNodeHeader,
                        tempNodeLegs
                    )
                    tempNodeHeader = createNodeHeaderModel(rowEntry)
                }

                // Assumes every PILL_VIEW row is a PillViewRow, because the cast throws otherwise.
                // Rows of any other type match no branch and are ignored.
                rowEntry.isA(OrderChainRowType.PILL_VIEW) -> {
                    createNodeLegModel(rowEntry as PillViewRow)?.let {
                        tempNodeLegs.add(
                            it
                        )
                    }
                }
            }
        }
        // The last chain and its pending node are flushed whatever row type ends the list. An
        // empty list returns an empty result.
        addTableNodeModel(
            tempChainNodeModels,
            tempNodeHeader,
            tempNodeLegs
        )
        addTableChainModel(
            chainModels,
            tempChainHeaderModel,
            tempChainNodeModels
        )
        return chainModels
    }
}
