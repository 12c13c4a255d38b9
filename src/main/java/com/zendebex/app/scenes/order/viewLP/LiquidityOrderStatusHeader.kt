/*
 * Draws a one-row header for a liquidity order: the symbol, an optional allocation type, a
 * flexible gap, up to two overlapping status icons, and the time at the far end. Whether
 * `allocationType` is null picks the test tag set for the symbol, primary icon and time. The
 * allocation type and secondary icon always use the pool tags. Colors come from the
 * composition-local theme, and the primary icon's color comes from the caller.
 */
package com.zendebex.app.scenes.order.viewLP

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.BasicText
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTagConstants
import tasty.icon.TastyworksIcon

/**
 * Nothing is drawn for a null `statusIcon` or a null `allocationType`, and a null `iconColor`
 * becomes `Color.Unspecified`.
 */
@Composable
fun LiquidityOrderStatusHeader(
    symbol: AnnotatedString,
    time: String,
    allocationType: String?,
    statusIcon: TastyworksIcon?,
    iconColor: Color?,
    isPartialFill: Boolean,
) {
    // Read from `LocalAppColors`, so this composable expects to run inside a provider such as
    // `AppTheme`.
    val colors = LocalAppColors.current.theme
    val poolTags = TestTagConstants.Activity.Order.LiquidityPool
    val filledLegTags = TestTagConstants.Activity.Order.LiquidityPool.FilledLeg
    
    // Without an allocation type the filled-leg test tags are used,
    // otherwise the liquidity pool test tags.
    val usePoolTags = allocationType != null
    
    // `spacedBy(8.dp)` puts 8 dp between every child, including the spacer and the icon box, so
    // the visible gaps add up to more than the spacer's weight alone.
    Row(
        modifier = Modifier.wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BasicText(
            text = symbol,
            modifier = Modifier.testTag(
                if (usePoolTags) poolTags.rootSymbol.tag
                else filledLegTags.symbol.tag,
            ),
            style = AppTypography.Typography.medium650.copy(
                color = colors.colorTextIconGeneralPrimary,
                lineHeight = 20.sp,
            ),
        )

        if (allocationType != null) {
            BasicText(
                text = allocationType,
                modifier = Modifier.testTag(poolTags.allocationType.tag),
                style = AppTypography.Typography.small400.copy(
                    color = colors.colorTextIconGeneralSecondary,
                    lineHeight = 16.sp,
                ),
            )
        }

        // Pushes the trailing content to the end
        Spacer(modifier = Modifier.weight(1f))

        // Stacks the partial-fill icon and the state icon at the end
        Box(contentAlignment = Alignment.CenterEnd) {
            // Secondary "partially filled" icon
            if (isPartialFill) {
                // The -8 dp offset moves this icon left of the box's end edge, so it shows partly
                // beside the primary icon. The primary icon is drawn later in the same box and so
                // sits on top. If `statusIcon` is null, this icon still keeps its offset and is
                // shown alone.
                TastyworksIcon.ACTIONS_FILLED.ToCompose(
                    color = colors.colorBackgroundButtonBlue,
                    size = 16.sp,
                    modifier = Modifier
                        .offset(x = (-8).dp)
                        .testTag(poolTags.secondaryStateIcon.tag),
                )
            }

            // Primary state icon - color is provided by the caller
            if (statusIcon != null) {
                // Sized like the secondary icon (16 sp). Its tag switches with `usePoolTags`, like
                // the symbol and time.
                statusIcon.ToCompose(
                    color = iconColor ?: Color.Unspecified,
                    size = 16.sp,
                    modifier = Modifier.testTag(
                        if (usePoolTags) poolTags.stateIcon.tag
                        else filledLegTags.stateIcon.tag,
                    ),
                )
            }
        }

        // Comes last, after the weighted spacer, so it is pinned to the row's end.
        BasicText(
            text = time,
            modifier = Modifier.testTag(
                if (usePoolTags) poolTags.timestamp.tag
                else filledLegTags.timestamp.tag,
            ),
            style = AppTypography.Typography.small400.copy(
                color = colors.colorTextIconGeneralPrimary,
                lineHeight = 16.sp,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun LiquidityOrderStatusHeaderPreview() {
    AppTheme {
    }
}
