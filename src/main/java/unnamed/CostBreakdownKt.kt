/*
 * Lays out the cost lines of a trade confirmation as fixed 32.dp rows. Each row has a 24.dp column
 * holding a CostBreakdownIndexingLine, then a label, then a value pushed to the trailing edge.
 * CostBreakdown shows an estimated trade cost row only for fractional equity trades. After it
 * comes either the commission and fee pair or, when an additional cost is given, the single row
 * from EstAdditionalCostRow. The closing row always uses the last-row line variant, so the
 * connector stops there, and colors come from LocalAppColors while test tags come from the order
 * details constants.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.confirmationV2.CostBreakdownIndexingLine
import com.zendebex.app.test.TestTagConstants

/**
 * Emits its rows directly with no container of its own, so the caller's layout decides how they
 * stack. Of the four value strings, only estAdditionalCost is optional, and all of them are shown
 * exactly as passed in, with no formatting here.
 */
@Composable
fun CostBreakdown(
    estTradeCost: String,
    commission: String,
    fees: String,
    estAdditionalCost: String?,
    isEquityFractionTrade: Boolean,
) {
    // Read once from the composition local; every label and value in this function uses its
    // secondary text color.
    val color = LocalAppColors.current.theme
    val orderDetails = TestTagConstants.Trade.ConfirmationV2.Content.OrderDetails

    // This row is never the last one, because the commission and fee pair or the additional cost
    // row always follows it, which is why its line is drawn with isLastRow false.
    if (isEquityFractionTrade) {
        // heightIn with equal minimum and maximum pins the row to exactly 32.dp, matching the
        // fixed stroke heights passed to the indexing lines.
        Row(
            modifier = Modifier.padding(horizontal = ThemeDimensions.space300).heightIn(32.dp, 32.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // fillMaxHeight inside the pinned row gives the indexing line a 24.dp by 32.dp box to
            // draw in.
            Box(modifier = Modifier.width(24.dp).fillMaxHeight()) {
                // Its stroke spans 28.dp below a 4.dp top padding, with the arc 8.dp down, unlike
                // the 32.dp rows that follow, so the indexing line starts lower in this first row.
                CostBreakdownIndexingLine(isLastRow = false, height = 28.dp, spaceToArc = 8.dp, topPadding = 4.dp)
            }
            Spacer(modifier = Modifier.width(ThemeDimensions.space200))
            Text(
                text = stringResource(id = R.string.est_trade_cost_title),
                modifier = Modifier.testTag(orderDetails.tradeCostTitleLabel.tag),
                color = color.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.medium400
            )
            // The weighted spacer takes all leftover width, so the value text sits at the trailing
            // edge however long the label is.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = estTradeCost,
                modifier = Modifier.testTag(orderDetails.tradeCostValueLabel.tag),
                color = color.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.medium400
            )
        }
    }

    // A present additional cost is shown in place of the commission and fee rows
    if (estAdditionalCost.isNullOrEmpty()) {
        // Both null and an empty string take this branch; for example, estAdditionalCost = ""
        // still shows the commission and fee rows.
        Row(
            modifier = Modifier.padding(horizontal = ThemeDimensions.space300).heightIn(32.dp, 32.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.width(24.dp).fillMaxHeight()) {
                // Not the last row: the stroke spans the full 32.dp row, so the connector runs on into
                // the fee row below it.
                CostBreakdownIndexingLine(isLastRow = false, height = 32.dp, spaceToArc = 12.dp)
            }
            Spacer(modifier = Modifier.width(ThemeDimensions.space200))
            Text(
                text = stringResource(id = R.string.commission_title),
                modifier = Modifier.testTag(orderDetails.commissionTitleLabel.tag),
                color = color.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.medium400
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = commission,
                modifier = Modifier.testTag(orderDetails.commissionValueLabel.tag),
                color = color.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.medium400
            )
        }
        Row(
            modifier = Modifier.padding(horizontal = ThemeDimensions.space300).heightIn(32.dp, 32.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.width(24.dp).fillMaxHeight()) {
                // The last-row variant with a 16.dp stroke is used here, so the
                // connector ends at this row.
                CostBreakdownIndexingLine(isLastRow = true, height = 16.dp, spaceToArc = 12.dp)
            }
            Spacer(modifier = Modifier.width(ThemeDimensions.space200))
            Text(
                text = stringResource(id = R.string.fees_title),
                modifier = Modifier.testTag(orderDetails.feesTitleLabel.tag),
                color = color.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.medium400
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = fees,
                modifier = Modifier.testTag(orderDetails.feesValueLabel.tag),
                color = color.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.medium400
            )
        }
    } else {
        // isNullOrEmpty carries a contract, so in this branch estAdditionalCost is smart-cast to a
        // non-null String for the call.
        EstAdditionalCostRow(estAdditionalCost)
    }
}

/**
 * Uses the same row layout as the fee row, but with the additional cost title and value; whenever
 * it is shown, it is the final row of the breakdown.
 */
@Composable
private fun EstAdditionalCostRow(estAdditionalCost: String) {
    val appColor = LocalAppColors.current.theme
    val orderDetails = TestTagConstants.Trade.ConfirmationV2.Content.OrderDetails
    Row(
        modifier = Modifier.padding(horizontal = ThemeDimensions.space300).heightIn(32.dp, 32.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.width(24.dp).fillMaxHeight()) {
            // Uses the same last-row variant as the fee row, so a connector coming down from a
            // preceding trade cost row ends here too.
            CostBreakdownIndexingLine(isLastRow = true, height = 16.dp, spaceToArc = 12.dp)
        }
        Spacer(modifier = Modifier.width(ThemeDimensions.space200))
        Text(
            text = stringResource(id = R.string.additional_cost_title),
            modifier = Modifier.testTag(orderDetails.additionalCostTitleLabel.tag),
            color = appColor.colorTextIconGeneralSecondary,
            style = AppTypography.Typography.medium400
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = estAdditionalCost,
            modifier = Modifier.testTag(orderDetails.additionalCostValueLabel.tag),
            color = appColor.colorTextIconGeneralSecondary,
            style = AppTypography.Typography.medium400
        )
    }
}
