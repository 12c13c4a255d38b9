/*
 * Renders the order section of a trade confirmation screen: a title row with optional status
 * badges, the order summary text, an optional description row with an info icon, and an optional
 * roll-futures symbol-and-date row. OrderRow emits these children directly without a container of
 * its own, so the caller's layout decides how they stack; the preview wraps them in a Column. Each
 * optional section appears only when its argument is present or true. All sections share the same
 * horizontal inset, so their content lines up. The preview draws the row under AppTheme once for
 * each parameter set from the provider.
 */
package com.zendebex.app.scenes.trade.confirmationV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.tradeV2components.SymbolAndDateRow
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesViewModelV2
import com.zendebex.app.test.TestTagConstants
import java.util.Locale

@Composable
fun OrderRow(
    orderSummary: String,
    orderDescription: String? = null,
    rollFuturesSymbolAndDateModel: RollFuturesViewModelV2.RollFuturesSymbolAndDateModel? = null,
    isHalted: Boolean = false,
    hardToBorrow: String? = null
) {
    val colors = LocalAppColors.current.theme
    // A bare Modifier is used as the start of every child's chain; each call builds a new chain,
    // so padding or tags set on one child never carry over to another.
    val modifier: Modifier = Modifier
    // Groups the test tags that UI tests use to find the title, summary and description.
    val testId = TestTagConstants.Trade.ConfirmationV2.Content.OrderDetails
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeDimensions.space300),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = modifier.testTag(testId.orderTitleLabel.tag),
            text = stringResource(R.string.order_title),
            color = colors.colorTextIconGeneralSecondary,
            style = AppTypography.Typography.medium400
        )

        // The outer row spreads its children apart, so this group of badges sits at the trailing
        // edge, opposite the title.
        Row(modifier = modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically){
            if (isHalted){
                // End padding keeps the halted badge apart from the gold badge when both are
                // shown.
                Badge(
                    variant = GeneralComponent.Badge.Variant.Negative,
                    text = stringResource(R.string.halted),
                    modifier = modifier.padding(end=ThemeDimensions.space100)
                )
            }
            // "--" is treated as "no value", like null: "--" shows no badge, while "htb" shows
            // "HTB". Locale.ROOT makes the uppercasing independent of the device locale.
            if (hardToBorrow != null && hardToBorrow != "--")
                Badge(
                    variant = GeneralComponent.Badge.Variant.Gold,
                    text = hardToBorrow.uppercase(Locale.ROOT)
                )
        }
    }

    // Puts a small vertical gap between the title row and the summary, which matters when the
    // parent stacks the children in a Column.
    Spacer(modifier = modifier.height(ThemeDimensions.space050))

    Text(
        modifier = modifier
            .padding(horizontal = ThemeDimensions.space300)
            .testTag(testId.orderSummaryLabel.tag),
        text = orderSummary,
        color = colors.colorTextIconGeneralPrimary,
        style = AppTypography.Typography.medium400
    )

    //description row
    if (!orderDescription.isNullOrEmpty()) {
        // The isNullOrEmpty check skips this row for both null and "".
        Row(
            modifier = modifier
                .padding(
                    start = ThemeDimensions.space300,
                    top = ThemeDimensions.space150,
                    end = ThemeDimensions.space300
                )
                .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                .testTag(testId.orderDescriptionView.tag),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is null because the text beside the icon carries the
            // meaning.
            Icon(
                modifier = modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                tint = colors.colorTextIconGeneralSecondary
            )
            Spacer(modifier = Modifier.width(ThemeDimensions.space100))

            Text(
                text = orderDescription,
                color = colors.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.small400
            )
        }
    }

    if (rollFuturesSymbolAndDateModel != null) {
        Spacer(modifier = Modifier.height(ThemeDimensions.space200))
        // SymbolAndDateRow takes no modifier, so the Box supplies the horizontal inset that
        // matches the other sections.
        Box(
            modifier = modifier.padding(horizontal = ThemeDimensions.space300)
        ) {
            SymbolAndDateRow(rollFuturesSymbolAndDateModel)
        }
    }
}

@Composable
@Preview(name = "Order Row View")
private fun Preview(
    @PreviewParameter(OrderRowPreviewParameterProvider::class)
    params: OrderRowPreviewParameterProvider.TestObject
) {
    AppTheme {
        Column {
            // The first three arguments are passed by position and must stay in the order OrderRow
            // declares them.
            OrderRow(
                params.orderSummary,
                params.orderDescription,
                params.rollFuturesSymbolAndDateModel,
                isHalted = params.isHalted,
                hardToBorrow = params.hardToBorrow
            )
        }
    }
}
