/*
 * Draws the read-only summary of a bracket order with Jetpack Compose. BracketOrderSummaryView
 * shows a block of price and cost rows, picking a portrait or landscape layout, then the entry
 * cards for the current complex order type. Each entry card is an EntrySummaryView: a coloured
 * bordered box with a header, a limit/stop/estimate row and the order legs. For OTOCO, the profit
 * and loss cards are drawn inside the trigger card through its extraBottomView slot. The rows read
 * Compose State values held by the view models, and the only write is the cost-details link
 * setting showCostsAndCharges.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.DashedDivider
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketLossEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOverviewViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketProfitEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketSummaryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketTriggerEntryViewModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.toUserFriendlySymbol
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode
import com.zendebex.app.util.stringResourceForId

/**
 * Scrollable summary of the bracket order: the price details followed by the entries
 * of the selected complex order type.
 */
@Composable
fun ColumnScope.BracketOrderSummaryView(
    model: BracketOrderViewModel
) {
        // The receiver is ColumnScope, so weight(1f) makes this column fill the parent's leftover
        // height, and verticalScroll scrolls any content taller than that.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            // Only the layout changes here; the portrait and landscape blocks show the same rows
            // under the same conditions.
            if (isLandscapeMode()) {
                SummaryPriceDetailsLandscape(model = model.summaryViewModel)
            } else {
                SummaryPriceDetails(model = model.summaryViewModel)
            }
            // Only OTOCO and OCO add entry cards; any other type shows the price details alone.
            when(model.complexOrderType.value) {
                ComplexOrderType.OTOCO -> {
                    SummaryOTOCOOrdersContainer(
                        triggerModel = model.triggerEntryViewModel,
                        profitModel = model.profitEntryViewModel,
                        lossModel = model.lossEntryViewModel,
                        isLongOrder = model.isLongOrder.value
                    )
                }
                ComplexOrderType.OCO -> {
                    SummaryOcoOrdersContainer(model.profitEntryViewModel, model.lossEntryViewModel, model.isLongOrder.value)
                }
                else -> {}
            }
        }
}

@Composable
fun SummaryOTOCOOrdersContainer(
    triggerModel: BracketTriggerEntryViewModel,
    profitModel: BracketProfitEntryViewModel,
    lossModel: BracketLossEntryViewModel,
    isLongOrder: Boolean
) {
    // The long flag sets which card comes first inside the trigger card: long gives profit then
    // loss, otherwise loss then profit.
    val models = if (isLongOrder) {
        listOf(
            profitModel,
            lossModel,
        )
    } else {
        listOf(lossModel, profitModel)
    }

        // The trigger card is the outer box, and the profit and loss cards go in its bottom slot,
        // so they sit inside the trigger's border, below its legs.
        EntrySummaryView(
            model = triggerModel.overviewViewModel,
            legsModel = triggerModel.legsDataModel.value
        ){
            Column(
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
            ) {
                // The first nested card gets no top padding, so it starts right under the
                // trigger's legs; for example index 0 gets 0.dp and index 1 gets 8.dp.
                models.forEachIndexed { index, model ->
                    EntrySummaryView(
                        model = model.overviewViewModel,
                        legsModel = model.legsDataModel.value,
                        topPadding = if (index == 0) 0.dp else 8.dp
                    )
                }
            }
        }
}

@Composable
fun SummaryPriceDetails(
    model: BracketSummaryViewModel
) {
        // The warning line and its divider appear only while the warning state is non-empty.
        if (model.warningErrorState.state.value.isNotEmpty()) {
            WarningMessages(model.warningErrorState.state.value.toString())
            SummaryDivider()
        }

        // The Last and Bid/Ask rows are shown only when an NBBO quote exists; each shows the value
        // followed by "x size".
        if (model.hasNbboQuote.value) {
            SummaryHorizontalNbboValueRow(
                model.lastValueState.state.value.toString(), model.lastSizeState.state.value.toString(), R.string.complex_order_entry_summary_last
            )
            SummaryHorizontalNbboValueRow(
                model.bidAskValueState.state.value.toString(), model.bidAskSizeState.state.value.toString(),
                R.string.complex_order_entry_summary_bid_ask
            )
        }

        SummaryHorizontalValueRow(model.tradeCostState, R.string.complex_order_entry_summary_estimated_trade_cost)
        // Only one of the two cost rows is shown, so every layout has exactly one row between
        // trade cost and the link.
        if (model.isIG) { //IG trades get diff cost logic.
            SummaryHorizontalValueRow(model.additionalCostState.state, R.string.complex_order_entry_summary_estimated_additional_cost)
        } else {
            SummaryHorizontalValueRow(model.commsAndFeesState.state, R.string.comm_and_fees)
        }

        // In portrait the cost-details link sits above the total row; the landscape layout puts it
        // beside the total.
        ViewFullCostDetailsClickableText(model = model)
        SummaryHorizontalValueRow(model.totalCostState, R.string.complex_order_entry_summary_estimated_total)
        SummaryHorizontalValueRow(
            model.bpEffectState.state,
            R.string.complex_order_entry_summary_estimated_bp_effect
        )
}

// Displays the price details as a grid of landscape rows
@Composable
fun SummaryPriceDetailsLandscape(model: BracketSummaryViewModel) {
    // This has the same visibility rules as SummaryPriceDetails but puts two rows in each
    // LandscapeRow, each weighted 1f, so each takes half the width.
    if (model.warningErrorState.state.value.isNotEmpty()) {
        WarningMessages(model.warningErrorState.state.value.toString())
        SummaryDivider()
    }

    if (model.hasNbboQuote.value) {
        LandscapeRow {
            SummaryHorizontalNbboValueRow(
                model.lastValueState.state.value.toString(), model.lastSizeState.state.value.toString(), R.string.complex_order_entry_summary_last,
                Modifier.weight(1f)
            )
            SummaryHorizontalNbboValueRow(
                model.bidAskValueState.state.value.toString(), model.bidAskSizeState.state.value.toString(), R.string.complex_order_entry_summary_bid_ask,
                Modifier.weight(1f)
            )
        }
    }

    LandscapeRow {
        SummaryHorizontalValueRow(model.tradeCostState, R.string.complex_order_entry_summary_estimated_trade_cost, Modifier.weight(1f))
        if (model.isIG) { //IG trades get diff cost logic.
            SummaryHorizontalValueRow(model.additionalCostState.state, R.string.complex_order_entry_summary_estimated_additional_cost, Modifier.weight(1f))
        } else {
            SummaryHorizontalValueRow(model.commsAndFeesState.state, R.string.comm_and_fees, Modifier.weight(1f))
        }
    }

    LandscapeRow {
        SummaryHorizontalValueRow(model.totalCostState, R.string.complex_order_entry_summary_estimated_total, Modifier.weight(1f))
        ViewFullCostDetailsClickableText(Modifier.weight(1f), model)
    }

    LandscapeRow {
        SummaryHorizontalValueRow(
            model.bpEffectState.state,
            R.string.complex_order_entry_summary_estimated_bp_effect,
            Modifier.weight(1f)
        )
        // The empty half keeps the single BP effect row at half width, matching the pairs above
        // it.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Draws one bracket card: a rounded box whose border colour comes from the bracket type, a header
 * with the symbol and TIF, a summary row, the legs, and then any extraBottomView inside the same
 * border. The limit, stop and TIF values are read from the overview model's states, so the card
 * redraws when they change. The legs are passed separately as an already-read list. topPadding
 * lets the caller remove the top gap for the first nested card.
 */
@Composable
fun EntrySummaryView(
    model: BracketOverviewViewModel,
    legsModel: List<ComplexOrderLegModel>,
    topPadding: Dp = 8.dp,
    extraBottomView: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .padding(top = topPadding)
            .clip(RoundedCornerShape(size = 4.dp))
            .border(border = summaryBorderStroke(model.bracketType.getColor())),
    ) {
        // The security may be null; the safe call then passes null to the header model instead of
        // a symbol. The TIF text is drawn at the header's end through extraView.
        BracketOrderEntryContainerHeader(
            model = model.bracketType.getEntryContainerHeaderModel(
                    model.security?.toUserFriendlySymbol()
                ),
            extraView = {
                SummaryTifHeader(model.tifState.state.value.toString())
            },
        )

        Spacer(
            modifier = Modifier
                .padding(
                    top = 8.dp
                ),
        )

        // The third cell joins a secondary-coloured label and a space with a value. For a Profit
        // card this gives the estimated profit label followed by profitLossState; a Trigger card
        // shows the TIF label and the TIF value.
        BracketOrderSummaryRow(
            model.limitPriceState.state.value,
            model.stopPriceState.state.value,
            run {
                // This when is an expression without an else branch, so it must cover every
                // BracketOrderType; adding a type needs a new branch here.
                val textId = when (model.bracketType) {
                    BracketOrderType.Profit -> R.string.complex_order_entry_summary_estimated_profit_label
                    BracketOrderType.StopLoss -> R.string.complex_order_entry_summary_estimated_loss_label
                    BracketOrderType.Trigger -> {
                        R.string.complex_order_entry_summary_tif_label
                    }
                }
                // The span style applies only to the label and the space. The value appended by
                // plus keeps its own styling.
                buildAnnotatedString {
                    withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary)) {
                        append(stringResourceForId(id = textId))
                        append(" ")
                    }
                }.plus(
                    if (model.bracketType == BracketOrderType.Trigger)
                        model.tifState.state.value
                    else
                        model.profitLossState.value
                )
            }
        )
        BracketOrderLegs(model = legsModel, type = model.bracketType, complexOrderType = ComplexOrderType.OTOCO)
        // extraBottomView is drawn last inside the bordered column, which is what places the
        // nested OTOCO cards inside the trigger card's border.
        extraBottomView?.invoke()
    }
}

/**
 * Lays out up to three cells weighted 1, 1 and 1.5. When the stop price is "--" the stop cell is
 * left out, so the remaining two share the width 1:1.5.
 */
@Composable
private fun BracketOrderSummaryRow(
    limitPrice: AnnotatedString,
    stopPrice: AnnotatedString,
    lastItem: AnnotatedString
) {
    Row {
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Row {
                // When the limit price reads "MKT" the label text is empty, so the row shows just
                // the value. Only the plain text of limitPrice is shown here, unlike the stop
                // cell, which passes the AnnotatedString itself.
                Text(
                    text = if (limitPrice.text == "MKT") "" else stringResourceForId(id = R.string.complex_order_entry_summary_limit_label),
                    style = summaryTextStyle().copy(
                        color = AppTheme.appColors.colorTextIconGeneralSecondary
                    ),
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            end = 4.dp
                        )
                        .align(Alignment.CenterVertically),
                )

                Text(
                    text = limitPrice.text,
                    style = summaryTextStyle(),
                    maxLines = 1,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
        }

        // "--" is taken to mean there is no stop price, and the whole stop cell is left out.
        if (stopPrice.text != "--") {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Start),
                ) {
                    Text(
                        text = stringResourceForId(id = R.string.complex_order_entry_summary_stop_label),
                        style = summaryTextStyle().copy(color = AppTheme.appColors.colorTextIconGeneralSecondary),
                        modifier = Modifier
                            .padding(
                                start = 4.dp,
                                end = 4.dp
                            )
                            .align(Alignment.CenterVertically),
                    )

                    Text(
                        text = stopPrice,
                        style = summaryTextStyle(),
                        maxLines = 1,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
            }
        }

        // The widest cell is aligned to the end, so the estimate or TIF text lines up on the right
        // edge of the card.
        Column(
            modifier = Modifier
                .weight(1.5f)
                .padding(start = 4.dp, end = 8.dp),
        ) {
            Text(
                text = lastItem,
                style = summaryTextStyle(),
                maxLines = 1,
                modifier = Modifier.align(Alignment.End),
            )
        }
    }
}

@Composable
private fun SummaryTifHeader(tif: String) {
    // Joins the TIF label, a space and the tif argument, for example the label followed by " " and
    // the value.
    val tifText = stringResource(id = R.string.tif_label) + " " + tif

    Text(
        text = tifText,
        style = defaultFontStyle(AppTypography.Typography.small525).copy(
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.End,
            lineHeight = 16.sp,
        ),
        modifier = Modifier.padding(end = 4.dp)
    )
}

@Composable
fun SummaryHorizontalValueRow(
    state: State<AnnotatedString>,
    @StringRes labelId: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        HorizontalLabelValueRow(
            label = stringResource(id = labelId),
            state = state.value,
            modifier = Modifier
                .height(26.dp)
                .fillMaxWidth(),
            labelTextStyle = summaryTextStyle(),
            valueTextStyle = summaryTextStyle()
        )
        SummaryDivider()
    }
}

/**
 * Like SummaryHorizontalValueRow, but it builds the value from two strings.
 */
@Composable
fun SummaryHorizontalNbboValueRow(
    value: String,
    size: String,
    @StringRes labelId: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        HorizontalLabelValueRow(
            label = stringResource(id = labelId),
            state = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)
                ) {
                    append(value)
                }
                withStyle(
                    style = SpanStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary)
                ) {
                    // The size is drawn in the secondary colour after the primary-coloured value;
                    // for example value "1.25" and size "10" show "1.25" followed by " x 10".
                    append(" x $size")
                }
            },
            modifier = Modifier
                .height(26.dp)
                .fillMaxWidth(),
            labelTextStyle = summaryTextStyle(),
            valueTextStyle = summaryTextStyle()
        )
        SummaryDivider()
    }
}

/**
 * The gold "warning" label and the message split the row width 1:4, and both are centred
 * vertically.
 */
@Composable
private fun WarningMessages(message: String) {
    Row {
        Text(
            text = stringResource(id = R.string.warning),
            style = defaultFontStyle(AppTypography.Typography.medium525).copy(
                color = AppTheme.appColors.colorTextIconGeneralGold,
                lineHeight = 16.sp,
            ),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        )

        Text(
            text = message,
            style = defaultFontStyle(AppTypography.Typography.medium525).copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                lineHeight = 16.sp,
            ),
            modifier = Modifier
                .weight(4f)
                .align(Alignment.CenterVertically)
        )
    }
}

@Composable
private fun ViewFullCostDetailsClickableText(
    modifier: Modifier = Modifier,
    model: BracketSummaryViewModel
) {
    // A tap sets showCostsAndCharges to true. Nothing in this composable sets it back to false.
    Text(
        text = stringResource(id = R.string.view_full_cost_details),
        style = summaryTextStyle().copy(
            color = AppTheme.appColors.colorTextIconSemanticLink,
        ),
        modifier = modifier.clickable { model.showCostsAndCharges.value = true }
    )
}

@Composable
private fun SummaryDivider() {
    DashedDivider()
}

/**
 * Spreads its children across the full width with 12.dp gaps and aligns them to the top, so rows
 * of different heights line up at the top edge.
 */
@Composable
private fun LandscapeRow(content: @Composable (RowScope.()->Unit)) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        content()
    }
}

/**
 * The shared text style for summary rows: medium525 in the primary colour with a 19.sp line
 * height. Callers copy it to change only the colour.
 */
@Composable
fun summaryTextStyle(): TextStyle {
    return defaultFontStyle(AppTypography.Typography.medium525).copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        lineHeight = 19.sp,
    )
}

/**
 * A 2.dp stroke in the given colour; EntrySummaryView uses it with the bracket type's colour.
 */
@Composable
fun summaryBorderStroke(color: Color): BorderStroke {
    return BorderStroke(width = 2.dp, color = color)
}
