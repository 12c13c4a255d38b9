/*
 * Builds the footer shown under Zero Hash trade screens, in two variants: an order-confirmation
 * footer and a trading footer. Both pass a row of buttons into ZeroHashFooterView, which stacks
 * one optional banner above them: a deposit message, an error message, or the trading-notice
 * disclosure row, checked in that order. A message that is null, empty or exactly "--" counts as
 * absent everywhere in this code. A remembered colour state, set during composition by whichever
 * banner branch runs, paints the whole column background.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationButton
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationMessageFooter
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

import tasty.icon.TastyworksIcon

/**
 * Width of the leading and trailing spacers in every row here. Each row's spacedBy gap is added on
 * top of it, so the outer inset is 16dp.
 */
private val padding = 8.dp

/**
 * Confirmation variant with Edit and Clear buttons, plus either a deposit button or the submit
 * button. Whichever banner ZeroHashFooterView shows above the row is driven by the same
 * depositCTAMessage and errorMessage passed here.
 */
@Composable
fun ZeroHashConfirmationFooter(
    tradingNotice: String,
    isAtBottom: Boolean,
    onTradingNoticeTapped: () -> Unit,
    onEditTapped: () -> Unit,
    onClearTapped: () -> Unit,
    onSubmitTapped: () -> Unit,
    onDepositTapped: () -> Unit,
    isSubmitButtonEnabled: Boolean,
    errorMessage: String?,
    depositCTAMessage: String?
) {
    val colors = LocalAppColors.current.theme
    val isLandscapeMode = isLandscapeMode()
    // In portrait the disclosure row always shows. In landscape it shows only when isAtBottom is
    // true, so landscape with isAtBottom false hides it.
    ZeroHashFooterView(
        tradingNotice = tradingNotice,
        showDisclosureRow = !isLandscapeMode || isAtBottom,
        onTradingNoticeTapped = onTradingNoticeTapped,
        errorMessage = errorMessage,
        depositCTAMessage = depositCTAMessage,
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth().height(40.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Spacer(modifier = Modifier.width(padding))
                // Weights 0.25, 0.25 and 0.5 share whatever width the fixed spacers and gaps
                // leave. For example, a 400dp row has two 8dp spacers and four 8dp gaps between
                // its five children, leaving 352dp, which splits into 88, 88 and 176.
                OrderConfirmationButton(
                    backgroundColor = colors.colorBackgroundButtonPrimary,
                    icon = TastyworksIcon.EDIT,
                    text = stringResource(R.string.edit),
                    iconAndTextColor = colors.colorTextIconGeneralPrimary,
                    onClick = onEditTapped,
                    modifier = Modifier.weight(.25f).fillMaxHeight()
                )
                OrderConfirmationButton(
                    backgroundColor = colors.colorBrandZerohashButtonPink,
                    icon = TastyworksIcon.TRASH,
                    text = stringResource(R.string.clear),
                    iconAndTextColor = colors.colorTextIconGeneralInverted,
                    onClick = onClearTapped,
                    modifier = Modifier.weight(.25f).fillMaxHeight()
                )
                // This uses the same test as the deposit banner in ZeroHashFooterView, so the
                // deposit button appears exactly when that banner does, and it takes the submit
                // button's place.
                if (depositCTAMessage != null && depositCTAMessage.isNotEmpty() && depositCTAMessage != "--") {
                    RoundedCornerButton(
                        RoundedCornerButtonModel(
                            modifier = Modifier.weight(.5f),
                            text = stringResource(R.string.deposit_funds),
                            textStyle = AppTypography.Typography.medium525.copy(color = colors.colorTextIconGeneralInverted),
                            color = colors.colorBrandZerohashButtonPurple,
                            onClick = onDepositTapped,
                        )
                    )
                } else {
                    // Submit is enabled only when the caller allows it and no error message is
                    // present. As a result it is always disabled while the error banner would be
                    // showing.
                    ZeroHashSubmitButton(
                        onClick = onSubmitTapped,
                        isEnabled = isSubmitButtonEnabled && (errorMessage.isNullOrEmpty() || errorMessage == "--"),
                        modifier = Modifier.weight(.5f).height(40.dp)
                    )
                }
                Spacer(modifier = Modifier.width(padding))
            }
        }
    )
}

/**
 * Lays out the optional banner, then 16dp above the caller's buttons and 16dp below them. At most
 * one banner is drawn: deposit wins over error, and error wins over the disclosure row. Both
 * messages default to null, so callers that omit them can only get the disclosure row or nothing.
 */
@Composable
fun ZeroHashFooterView(
    tradingNotice: String,
    showDisclosureRow: Boolean,
    onTradingNoticeTapped: () -> Unit,
    errorMessage: String? = null,
    depositCTAMessage: String? = null,
    buttons: @Composable () -> Unit,
) {
    // Despite its name, this holds the column's background colour, and remember keeps it across
    // recompositions. When no banner branch runs, it keeps whatever colour an earlier composition
    // stored.
    val viewHeight = remember { mutableStateOf(Color.Transparent) }
    val colors = LocalAppColors.current.theme
    Column(
        modifier = Modifier
        .background(viewHeight.value)
        .fillMaxWidth()
        .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // The deposit banner is drawn with a transparent icon colour and no icon argument, unlike
        // the error banner below it.
        if (!depositCTAMessage.isNullOrEmpty() && depositCTAMessage != "--") {
            OrderConfirmationMessageFooter(
                message = depositCTAMessage,
                textColor = colors.colorTextIconGeneralPrimary,
                iconColor = Color.Transparent,
                borderColor = colors.colorBrandZerohashBorderPurpleAlpha,
                backgroundColor = colors.colorBackgroundGeneralSurfaceStrong,
                iconCircleAlpha = 0.88f,
                iconCircleColor = colors.colorTextIconGeneralPrimary
            )
            // The background stays transparent behind the deposit banner.
            viewHeight.value = Color.Transparent
        } else if (!errorMessage.isNullOrEmpty() && errorMessage != "--") {
            OrderConfirmationMessageFooter(
                message = errorMessage,
                textColor = colors.colorTextIconGeneralPrimary,
                iconColor = colors.colorBrandZerohashBgPink,
                borderColor = colors.colorBrandZerohashBorderPink,
                icon = TastyworksIcon.NOTICE,
                backgroundColor = colors.colorBackgroundGeneralSurfaceAlpha02,
                iconCircleAlpha = 0.88f,
                iconCircleColor = colors.colorBrandZerohashButtonPink
            )
            // Only the error case tints the whole footer, including the button area, with the pink
            // background colour.
            viewHeight.value = colors.colorBrandZerohashBgPink
        } else if (showDisclosureRow) {
            // The divider and the 16dp spacer separate the disclosure row from the content above
            // it. They appear only in this branch.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colors.colorBrandZerohashBorderPurpleAlpha
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The notice text and the expand circle both call onTradingNoticeTapped, so either one
            // gives the same result when tapped.
            Row(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(padding))
                Icon(
                    painter = painterResource(id = R.drawable.zerohash_brand_logo_brandmark_knockout),
                    contentDescription = "Zero Hash Footer Logo",
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
                // Weight 1 gives the text all the width the fixed-size logo, circle and spacers
                // leave, and long notices are cut with an ellipsis.
                Text(
                    text = tradingNotice,
                    modifier = Modifier.weight(1f)
                        .wrapContentHeight()
                        .clickable(
                            onClick = { onTradingNoticeTapped() },
                        ),
                    color = colors.colorTextIconGeneralPrimary,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.Typography.small525
                )
                // The circle is clipped before its background and click are applied, so both the
                // fill and the touch ripple stay round.
                Box(
                    modifier = Modifier.size(32.dp)
                        .clip(CircleShape)
                        .background(colors.colorBackgroundButtonPrimary)
                        .clickable(
                            onClick = { onTradingNoticeTapped() },
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    TastyworksIcon.EXPAND.ToCompose(size = 16.sp, color = colors.colorTextIconGeneralPrimary)
                }
                Spacer(modifier = Modifier.width(padding))
            }
            // The background is reset to transparent after an error banner is replaced by the
            // disclosure row.
            viewHeight.value = Color.Transparent
        }
        // These spacers apply in every case, so the buttons keep 16dp above and below them even
        // when no banner is shown.
        Spacer(modifier = Modifier.height(16.dp))
        buttons()
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * A RowScope receiver is needed so that weight(0.65f) can be applied. It pairs with the FAQ
 * button's 0.35 to fill the trading row. The label is built from two strings with the logo between
 * them, each separated by 4dp.
 */
@Composable
private fun RowScope.ZeroHashReviewOrderButton(
    onReviewOrderTapped: () -> Unit
) {
    val colors = LocalAppColors.current.theme
    Row(
        modifier = Modifier.weight(.65f)
            .fillMaxHeight()
            .clip(RoundedCornerShape(4.dp))
            .background(colors.colorBrandZerohashButtonPurple)
            .clickable { onReviewOrderTapped() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.zh_review),
            color = colors.colorTextIconGeneralInverted,
            lineHeight = 18.sp,
            style = AppTypography.Typography.medium525
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            painter = painterResource(id = R.drawable.zerohash_logo_no_symbol),
            contentDescription = "Zero Hash Logo",
            modifier = Modifier.height(14.dp),
            tint = colors.colorTextIconGeneralInverted
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.zh_order),
            color = colors.colorTextIconGeneralInverted,
            lineHeight = 18.sp,
            style = AppTypography.Typography.medium525
        )
    }
}

/**
 * Wraps ZeroHashButton with the submit label. The caller's modifier carries the weight and height.
 */
@Composable
private fun ZeroHashSubmitButton(
    onClick: () -> Unit,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    ZeroHashButton(
        onClick = onClick,
        isEnabled = isEnabled,
        text = stringResource(R.string.zero_hash_submit_button),
        modifier = modifier
    )
}

/**
 * Trading variant: it passes no deposit or error message, so the only banner it can show is the
 * disclosure row, and visibility follows the same landscape rule as the confirmation footer.
 */
@Composable
fun ZeroHashTradingFooter(
    tradingNotice: String,
    isAtBottom: Boolean,
    onTradingNoticeTapped: () -> Unit,
    onFAQTapped: () -> Unit,
    onReviewOrderTapped: () -> Unit,
) {
    val isLandscapeMode = isLandscapeMode()
    ZeroHashFooterView(
        tradingNotice = tradingNotice,
        showDisclosureRow = !isLandscapeMode || isAtBottom,
        onTradingNoticeTapped = onTradingNoticeTapped,
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth().height(40.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Spacer(modifier = Modifier.width(padding))
                // With four children, a 400dp row loses 16dp to spacers and 24dp to three gaps.
                // That leaves 360dp, so FAQ takes 126dp at 0.35 and the review button takes 234dp
                // at 0.65. The background and clip are applied on top of Button's own container
                // styling.
                Button(
                    onClick = onFAQTapped,
                    modifier = Modifier.weight(.35f)
                        .clip(RoundedCornerShape(4.dp))
                        .background(LocalAppColors.current.theme.colorBackgroundButtonPrimary)
                        .fillMaxHeight(),
                ) {
                    Text(
                        text = stringResource(R.string.tool_tip_common_faq),
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        style = AppTypography.Typography.medium525
                    )
                }
                ZeroHashReviewOrderButton(onReviewOrderTapped)
                Spacer(modifier = Modifier.width(padding))
            }
        }
    )
}
