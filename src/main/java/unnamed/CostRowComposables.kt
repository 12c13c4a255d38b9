/*
 * Builds the cost section of the order-details confirmation: a secondary-colored title followed by
 * label/value lines, with an optional breakdown and details button. costRow and cryptoCostRow both
 * start with CostRowTitle and then emit CostLine rows. They emit their elements as siblings with
 * no wrapping layout of their own, so the caller's parent layout decides how they stack. Theme
 * colors come from LocalAppColors. Every element is tagged from the same OrderDetails test-tag
 * group so UI tests can find each label and value.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * Emits, in order, the title, the total-cost line, the breakdown and the full-details button, with
 * gaps of space050, space150 and space300 between them. estAdditionalCost may be null and is
 * passed on unchanged along with showEstTradeCost.
 */
@Composable
fun costRow(
        estTotalCost: String,
        estTradeCost: String,
        commission: String,
        fees: String,
        estAdditionalCost: String?,
        onShowFullCostDetailsClicked: (() -> Unit),
        showEstTradeCost: Boolean
) {
    // Read from a composition local, so a change of LocalAppColors recomposes this row with the
    // new colors.
    val themeColors = LocalAppColors.current.theme
    // Short alias for the tag group whose tags are used for every element below.
    val testTag = TestTagConstants.Trade.ConfirmationV2.Content.OrderDetails
    CostRowTitle(
            stringResource(R.string.cost_title),
            testTag.costBreakdownTitleLabel.tag
    )

    Spacer(modifier = Modifier.height(ThemeDimensions.space050))

    // Passed by name, while cryptoCostRow passes its CostLine arguments by position, so the
    // argument order must match CostLine's parameter order there.
    CostLine(
            title = stringResource(R.string.est_cost_title),
            value = estTotalCost,
            titleTag = testTag.totalCostTitleLabel.tag,
            valueTag = testTag.totalCostValueLabel.tag,
            color = themeColors.colorTextIconGeneralPrimary
    )
    Spacer(modifier = Modifier.height(ThemeDimensions.space150))

    // Whether the trade cost and additional cost rows are shown is decided by showEstTradeCost
    // and estAdditionalCost inside CostBreakdown, not here.
    CostBreakdown(
            estTradeCost, commission, fees, estAdditionalCost, showEstTradeCost
    )

    Spacer(modifier = Modifier.height(ThemeDimensions.space300))

    // The callback is passed through unchanged, and SeeFullDetailsButton runs it on each click.
    SeeFullDetailsButton(onShowFullCostDetailsClicked)
}

/**
 * Shared by both cost rows. Its horizontal padding of space300 matches CostLine and the details
 * button, so all left edges line up.
 */
@Composable
private fun CostRowTitle(title: String, titleTag: String) {
    val themeColors = LocalAppColors.current.theme
    val typography = AppTypography.Typography
    Text(
            title,
            modifier = Modifier.padding(horizontal = ThemeDimensions.space300).testTag(titleTag),
            style = typography.medium400,
            color = themeColors.colorTextIconGeneralSecondary
    )
}

/**
 * This crypto variant shows only the estimated trade cost, with no total or breakdown lines and no
 * details button. Unlike costRow, it puts no spacer between the title and the cost line.
 */
@Composable
fun cryptoCostRow(
        estTradeCost: String,
        cryptoCommissionFeeDisclaimer: String? = null
) {
    val themeColors = LocalAppColors.current.theme
    val testTag = TestTagConstants.Trade.ConfirmationV2.Content.OrderDetails

    CostRowTitle(
            stringResource(R.string.cost_title),
            testTag.costBreakdownTitleLabel.tag
    )

    CostLine(
            stringResource(R.string.est_trade_cost_title),
            estTradeCost,
            testTag.estTradeCostTitleLabel.tag,
            testTag.estTradeCostValueLabel.tag,
            themeColors.colorTextIconGeneralPrimary
    )

    // Only null skips the disclaimer: an empty string still adds the space200 spacer and an empty
    // Text.
    if (cryptoCommissionFeeDisclaimer != null) {
        Spacer(modifier = Modifier.height(ThemeDimensions.space200))
        Text(
            cryptoCommissionFeeDisclaimer,
            modifier = Modifier
                .padding(horizontal = ThemeDimensions.space300)
                .testTag(testTag.cryptoCommissionDisclosureView.tag),
            style = AppTypography.Typography.small400,
            color = themeColors.colorTextIconGeneralSecondary
        )
    }
}

/**
 * Lays out title and value on one line. heightIn with equal min and max pins the row to exactly
 * 20.dp whatever the text size. The weighted spacer takes all width left after both texts, which
 * pushes the title to the start and the value to the end. Both texts share one style and the color
 * passed in.
 */
@Composable
private fun CostLine(
        title: String,
        value: String,
        titleTag: String,
        valueTag: String,
        color: Color
) {
    val typography = AppTypography.Typography
    Row(
            modifier = Modifier.padding(horizontal = ThemeDimensions.space300)
                    .heightIn(min = 20.dp, max = 20.dp)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title,
                modifier = Modifier.testTag(titleTag),
                style = typography.medium400,
                color = color)
        // Modifier.weight comes from RowScope, so this only compiles inside the Row's content
        // lambda.
        Spacer(modifier = Modifier.weight(1F))
        Text(value,
                modifier = Modifier.testTag(valueTag),
                style = typography.medium400,
                color = color)
    }
}
