/*
 * Renders a bracket order confirmation as three stacked sections: take-profit legs, stop-loss
 * legs, and a summary whose content comes entirely from the caller's costRow slot. Each leg
 * arrives as a pair of row data and an already formatted value string. Each row then picks its own
 * label resource and value text style from an isProfitOrder flag. The profit section always passes
 * true, while the stop-loss section derives the flag from isStopLossDebitOrder, so one row type
 * serves both sides.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPairRow
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketEntryConfirmationRowData
import com.zendebex.app.scenes.trade.confirmationV2.views.ConfirmationSection

/**
 * Both leg lists are drawn in the order given; an empty list still shows its section header and
 * action text, just with no rows.
 */
@Composable
fun BracketConfirmationView(
    closeAtProfit: List<Pair<BracketEntryConfirmationRowData, String>>,
    stopLoss: List<Pair<BracketEntryConfirmationRowData, String>>,
    isStopLossDebitOrder: Boolean,
    actionText: String,
    costRow: @Composable () -> Unit
) {
    // The take-profit section comes first and reuses the same actionText as the stop-loss section.
    ConfirmationSection(
        header = R.string.profit_title,
        topIcon = R.drawable.consensus_buy,
        actionText = actionText,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space050)
            ) {
                closeAtProfit.forEach { pair ->
                    val (row, value) = pair.first to pair.second
                    // The style is resolved once per row, outside the composable lambdas, and
                    // always uses the profit-side variant.
                    val variant = row.valueTextVariant(isProfitOrder = true)
                    // Every row gets the same fixed height, so rows line up even when labels or
                    // values differ in length.
                    TextPairRow(
                        labelText = {
                            TextInline(
                                stringResource(row.title(isProfitOrder = true)),
                                variant = TextComponent.TextInline.Variant.Secondary
                            )
                        },
                        valueText = {
                            TextInline(value, variant = variant)
                        },
                        modifier = Modifier.height(ThemeDimensions.size500)
                    )
                }
            }
        }
    )

    // The stop-loss section mirrors the profit layout, but its flag depends on the order type.
    ConfirmationSection(
        header = R.string.loss_title,
        topIcon = R.drawable.consensus_sell,
        actionText = actionText,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space050)
            ) {
                stopLoss.forEach { pair ->
                    val (row, value) = pair.first to pair.second
                    // The flag is inverted here: a debit stop loss (isStopLossDebitOrder = true)
                    // gives isProfitOrder = false for both label and style, while a credit one
                    // gives true.
                    TextPairRow(
                        labelText = {
                            TextInline(
                                stringResource(row.title(isProfitOrder = !isStopLossDebitOrder)),
                                variant = TextComponent.TextInline.Variant.Secondary
                            )
                        },
                        valueText = {
                            TextInline(
                                value,
                                variant = row.valueTextVariant(isProfitOrder = !isStopLossDebitOrder),
                            )
                        },
                        modifier = Modifier.height(ThemeDimensions.size500)
                    )
                }
            }
        }
    )

    // The summary section takes no actionText and gets its content only from the caller.
    ConfirmationSection(
        header = R.string.summary_title,
        topIcon = R.drawable.ic_summary,
        modifier = Modifier,
        content = {
            Column {
                // The caller owns the cost row, so any cost formatting and data stay outside this
                // view.
                costRow()
            }
        }
    )
}

@Preview
@Composable
private fun BracketConfirmationViewPreview() {
    AppTheme {
    }
}
