/*
 * Renders the account card on the trade confirmation screen. The top row shows the account icon,
 * name, id and an optional switch button, a divider follows, and the bottom row compares buying
 * power before and after the trade. AccountSection wraps both rows in a TradeCard and keeps one
 * piece of state: the content column's bottom edge in root coordinates, updated on each layout
 * pass. That value reaches the switch button's click handler, so the caller learns where the
 * section ends on screen. BuyingPowerRow maps the optional Cost to a label, a tinted pill and a
 * formatted amount, and every element carries a test tag.
 */
package com.zendebex.app.scenes.trade.confirmationV2.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylania.trade.model.Cost
import com.cylania.trade.model.CostEffect
import com.cylania.util.NumberFormatUtil
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.AdjustingText
import com.zendebex.app.compose.reusable.modifier.toggleBorder
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.order.viewLP.getColor
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.test.TestTagConstants

import tasty.icon.TastyworksIcon
import tasty.ui.account.BouleColor

/**
 * Shows bpBefore and bpAfter exactly as passed, with no formatting here. onClick fires only from
 * the switch button and receives a Float, the section's bottom Y in root pixels. A null bpEffect
 * shows the no-change label and no amount pill.
 */
@Composable
fun AccountSection(
    icon: TastyworksIcon,
    accountName: String,
    accountId: String,
    showSwitch: Boolean,
    accountColor: BouleColor,
    bpBefore: String,
    bpAfter: String,
    onClick: (Float) -> Unit,
    isSelected: Boolean,
    bpEffect: Cost?
) {
    // Theme colors from the composition local, used below for the divider and the card surface.
    val theme = LocalAppColors.current.theme

    // Arguments are passed by position (content, modifier, surface color, a dimension), so their
    // order must match TradeCard's parameter order.
    TradeCard(
        {
            // Bottom edge of the section in root coordinates, handed to onClick
            var bottomOffsetYInRoot by remember { mutableFloatStateOf(Offset.Zero.y) }

            // The callback writes the float state after layout, which recomposes AccountRow with
            // the new offset. Until the first layout the value stays 0f, from Offset.Zero.y.
            Column(
                modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                    bottomOffsetYInRoot = layoutCoordinates.boundsInRoot().bottom
                },
                verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000)
            ) {
                // The offset arrives as a plain Float, so each recomposition gives the click
                // lambda the latest measured value.
                AccountRow(
                    icon = icon,
                    accountName = accountName,
                    accountId = accountId,
                    bouleColor = accountColor,
                    showSwitch = showSwitch,
                    isSelected = isSelected,
                    bottomOffsetYInRoot = bottomOffsetYInRoot,
                    onClick = onClick
                )
                // A full-width 1dp line in the neutral border color separates the account row from
                // buying power.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(theme.colorBorderGeneralNeutral01)
                )
                // Only the strings and the optional Cost go down, and all effect styling is
                // derived inside BuyingPowerRow.
                BuyingPowerRow(
                    bpBefore = bpBefore,
                    bpAfter = bpAfter,
                    bpEffect = bpEffect
                )
            }
        },
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = ThemeDimensions.space300)
            .testTag(TestTagConstants.Trade.ConfirmationV2.Content.Accounts.container.tag),
        theme.colorBackgroundGeneralSurface02Raised,
        ThemeDimensions.space000
    )
}

/**
 * The default no-op onClick lets callers leave out the handler, although AccountSection always
 * passes one.
 */
@Composable
private fun AccountRow(
    icon: TastyworksIcon,
    accountName: String,
    accountId: String,
    bouleColor: BouleColor,
    showSwitch: Boolean,
    isSelected: Boolean,
    bottomOffsetYInRoot: Float,
    onClick: (Float) -> Unit = {}
) {
    val colors = LocalAppColors.current.theme
    // Alias for the accounts test-tag group, so each tag below stays short.
    val accounts = TestTagConstants.Trade.ConfirmationV2.Content.Accounts

    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(ThemeDimensions.space250),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AccountIconView(
            icon = icon, bouleColor = bouleColor,
            modifier = Modifier.testTag(accounts.accountIcon.tag),
        )
        // Weight 1 makes the name and id column take all width left after the icon and the
        // fixed-size switch. maxLines = 1 keeps long names from pushing the row taller.
        Column(modifier = Modifier.weight(weight = 1.0f), verticalArrangement = Arrangement.Top) {
            BasicText(
                modifier = Modifier.testTag(accounts.accountTitleLabel.tag),
                text = accountName,
                style = AppTypography.Typography.medium400.copy(color = colors.colorTextIconGeneralPrimary),
                maxLines = 1
            )
            BasicText(
                modifier = Modifier.testTag(accounts.accountIdLabel.tag),
                text = accountId,
                style = AppTypography.Typography.small400.copy(color = colors.colorTextIconGeneralSecondary),
                maxLines = 1
            )
        }
        // With showSwitch false the row has no clickable element, so onClick can never fire.
        if (showSwitch) {
            Box(
                modifier = Modifier
                    .size(ThemeDimensions.size1000)
                    .toggleBorder(
                        isBorderEnabled = isSelected,
                        borderFocusedColor = colors.colorBorderSemanticInteractionFocused
                    )
                    .clickable(
                        onClick = {
                            onClick(bottomOffsetYInRoot)
                        }
                    )
                    .background(
                        colors.colorBackgroundButtonPrimaryHovered,
                        RoundedCornerShape(ThemeDimensions.borderRadius100)
                    )
                    .padding(ThemeDimensions.space250)
                    .testTag(accounts.accountSwitchButton.tag)
            ) {
                // The toggle drawable is tinted with the primary text color so it follows the
                // theme.
                Icon(
                    painter = painterResource(R.drawable.toggle), contentDescription = "Account switch toggle",
                    tint = colors.colorTextIconGeneralPrimary
                )
            }
        }
    }
}

@Composable
private fun BuyingPowerRow(
    bpBefore: String,
    bpAfter: String,
    bpEffect: Cost?
) {
    val colors = LocalAppColors.current.theme
    val accounts = TestTagConstants.Trade.ConfirmationV2.Content.Accounts

    // Both null bpEffect and any effect besides CREDIT or DEBIT, such as NO_COST, fall to the
    // no-change label. For example, CREDIT shows the increased-by string and DEBIT the reduced-by
    // string.
    val effectText = when (bpEffect?.effect) {
        CostEffect.CREDIT -> stringResource(R.string.confirmation_increased_by)
        CostEffect.DEBIT -> stringResource(R.string.confirmation_reduced_by)
        else -> stringResource(R.string.confirmation_no_change)
    }
    // Uses the same mapping for the pill: green alpha for CREDIT, red alpha for DEBIT, otherwise
    // transparent.
    val effectBackground = when (bpEffect?.effect) {
        CostEffect.CREDIT -> colors.colorBackgroundAccentGreenAlpha02
        CostEffect.DEBIT -> colors.colorBackgroundAccentRedAlpha02
        else -> Color.Transparent
    }

    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(ThemeDimensions.space300),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space250)
    ) {
        BasicText(
            modifier = Modifier.testTag(accounts.buyingPowerLabel.tag),
            text = stringResource(R.string.confirmation_buying_power),
            style = AppTypography.Typography.small400.copy(color = colors.colorTextIconGeneralSecondary)
        )
        // Three equal-weight columns split the width into thirds: the before value, the effect
        // indicator and the after value.
        Row(
            horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(weight = 1.0f), verticalArrangement = Arrangement.Top) {
                BasicText(
                    modifier = Modifier.testTag(accounts.buyingPowerSubtitleLabel.tag),
                    text = stringResource(R.string.confirmation_before_trade),
                    style = AppTypography.Typography.small400.copy(color = colors.colorTextIconGeneralSecondary)
                )
                // AdjustingText holds the before value, which arrives as a ready-made string such
                // as "$10,000.00".
                AdjustingText(
                    bpBefore,
                    AppTypography.Typography.medium400.copy(color = colors.colorTextIconGeneralPrimary),
                    Modifier.testTag(accounts.buyingPowerValueLabel.tag)
                )
            }
            // Centered horizontally so the label and amount pill sit between the before and after
            // columns.
            Column(
                modifier = Modifier.weight(weight = 1.0f).testTag(accounts.buyingPowerEffectArrowView.tag),
                verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both drawables have weight 1 and the effect text is unweighted. The text takes
                // its natural width, and the line and arrow share what remains equally.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.confirmation_bp_effect_line),
                        contentDescription = "left line",
                        modifier = Modifier.weight(weight = 1.0f),
                        tint = colors.colorTextIconGeneralSubtle
                    )
                    BasicText(
                        modifier = Modifier.testTag(accounts.buyingPowerValueLabel.tag),
                        text = effectText,
                        style = AppTypography.Typography.small400.copy(color = colors.colorTextIconGeneralSecondary)
                    )
                    Icon(
                        painter = painterResource(R.drawable.confirmation_bp_effect_arrow),
                        contentDescription = "right arrow",
                        modifier = Modifier.weight(weight = 1.0f),
                        tint = colors.colorTextIconGeneralSubtle
                    )
                }
                // The pill appears only when bpEffect is non-null and its effect is not NO_COST.
                // For example, a DEBIT of 500 shows the currency-formatted amount on a red-alpha
                // pill, with its text color taken from the effect's getColor.
                bpEffect?.let {
                    if (it.effect != CostEffect.NO_COST) {
                        BasicText(
                            modifier = Modifier
                                .background(effectBackground, RoundedCornerShape(50))
                                .padding(horizontal = ThemeDimensions.space200, vertical = ThemeDimensions.space050),
                            text = NumberFormatUtil.currency(it.value),
                            style = AppTypography.Typography.small400.copy(color = it.effect.getColor(colors))
                        )
                    }
                }
            }
            // Alignment.End right-aligns the after-trade column against the card edge, mirroring
            // the left-aligned before column.
            Column(
                modifier = Modifier.weight(weight = 1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                BasicText(
                    modifier = Modifier.testTag(accounts.buyingPowerAfterTradeSubtitleLabel.tag),
                    text = stringResource(R.string.confirmation_after_trade),
                    style = AppTypography.Typography.small400.copy(color = colors.colorTextIconGeneralSecondary)
                )
                AdjustingText(
                    bpAfter,
                    AppTypography.Typography.medium400.copy(color = colors.colorTextIconGeneralPrimary),
                    Modifier.testTag(accounts.buyingPowerAfterTradeValueLabel.tag)
                )
            }
        }
    }
}

/**
 * The preview passes bpEffect = null, so it shows the no-change label with no amount pill. It uses
 * the first TastyworksIcon enum value as the icon.
 */
@Preview
@Composable
private fun AccountSectionPreview() {
    AppTheme {
        AccountSection(
            icon = TastyworksIcon.values().first(),
            accountName = "Individual",
            accountId = "5XX00000",
            showSwitch = true,
            accountColor = BouleColor.RED,
            bpBefore = "$10,000.00",
            bpAfter = "$9,500.00",
            onClick = {},
            isSelected = false,
            bpEffect = null
        )
    }
}
