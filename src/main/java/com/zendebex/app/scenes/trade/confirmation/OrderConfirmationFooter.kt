/*
 * Builds the footer bars of an order confirmation screen with Jetpack Compose. There is a plain
 * row of action buttons, and there are message variants (error, warning with submit, warning with
 * deposit) that put a colored message strip above that row. Each public footer wraps its content
 * in a Box with a test tag. It then either calls ActionButtonsRow directly or goes through
 * MessageWithActionButtons and OrderConfirmationMessageFooter. Along the way it passes down a
 * RowScope call-to-action lambda, either SubmitButton or a deposit button, which can take
 * weight(1f). The isUnderlyingTradeV2 flag travels through every layer: it hides the edit and
 * clear buttons and switches several border and text colors, all read from LocalAppColors during
 * composition.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

import tasty.icon.TastyworksIcon

/**
 * Shows the standard footer with the edit and clear buttons. Because compactOrderSummary is null,
 * the submit button shows its icon and the submit string.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun DefaultFooterPreview() {
    AppTheme {
        DefaultFooter(
            isSubmitEnabled = true,
            isUnderlyingTradeV2 = false,
            onSubmitClicked = {},
            onEditClicked = {},
            onClearClicked = {},
            compactOrderSummary = null,
        )
    }
}

/**
 * Same footer with the V2 flag set, so ActionButtonsRow skips edit and clear, and the submit
 * button alone takes the row's width.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun DefaultFooterForUnderlyingTradeV2Preview() {
    AppTheme {
        DefaultFooter(
            isSubmitEnabled = true,
            isUnderlyingTradeV2 = true,
            onSubmitClicked = {},
            onEditClicked = {},
            onClearClicked = {},
            compactOrderSummary = null,
        )
    }
}

/**
 * Warning strip above an enabled submit button, using the neutral surface colors from
 * WarningFooter.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun WarningPreview() {
    AppTheme {
        WarningSubmitFooter(
            message = "Your order has risks associated.",
            isUnderlyingTradeV2 = false,
            onSubmitClicked = {},
            onEditClicked = {},
            onClearClicked = {},
            compactOrderSummary = null,
        )
    }
}

/**
 * Deposit variant with isDepositEnabled false, which is passed straight to the deposit button's
 * enabled flag.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun WarningDepositDisabledPreview() {
    AppTheme {
        WarningDepositFooter(
            message = "You do not have enough total BP to submit this order.",
            isUnderlyingTradeV2 = false,
            onDepositClicked = {},
            onClearClicked = {},
            isDepositEnabled = false,
        )
    }
}

/**
 * Error strip with the submit button forced into its disabled colors.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    AppTheme {
        ErrorFooter(
            message = "You do not have enough total BP to submit this order.",
            isUnderlyingTradeV2 = false,
            onEditClicked = {},
            onClearClicked = {},
            compactOrderSummary = null,
        )
    }
}

/**
 * Calls OrderConfirmationMessageFooter without content, so only the top divider and the
 * icon-and-message row are drawn.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun InfoPreview() {
    AppTheme {
        OrderConfirmationMessageFooter(
            message = "Tip about trading",
            textColor = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
            backgroundColor = LocalAppColors.current.theme.colorBackgroundAccentBlue02,
            borderColor = LocalAppColors.current.theme.colorBackgroundAccentBlue01,
            iconCircleColor = LocalAppColors.current.theme.colorBackgroundAccentBlue03,
            iconCircleAlpha = 0.75F,
            icon = TastyworksIcon.INFO,
            iconColor = LocalAppColors.current.theme.colorTextIconGeneralBlue,
        )
    }
}

/**
 * With the V2 flag, ErrorFooter swaps the divider to colorBorderSemanticInteraction and the row
 * shows only the disabled submit button.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun UnderlyingTradeV2ErrorPreview() {
    AppTheme {
        ErrorFooter(
            message = "This order is invalid. An explanation of the invalid order goes here. Please try a new position.",
            isUnderlyingTradeV2 = true,
            onEditClicked = {},
            onClearClicked = {},
            compactOrderSummary = null,
        )
    }
}

/**
 * Has no message strip: just the button row with 8dp vertical padding. submitButtonColor only
 * shows when isSubmitEnabled is true, because SubmitButton replaces it with the disabled
 * background otherwise.
 */
@Composable
fun DefaultFooter(
    isSubmitEnabled: Boolean,
    isUnderlyingTradeV2: Boolean,
    onSubmitClicked: (() -> Unit)?,
    onEditClicked: (() -> Unit)? = null,
    onClearClicked: (() -> Unit)? = null,
    compactOrderSummary: String? = null,
    submitButtonColor: Color = LocalAppColors.current.theme.colorBackgroundButtonGreen,
) {
    Box(
        modifier = Modifier.testTag(TestTagConstants.Trade.ConfirmationV2.Footer.defaultFooterContainer.tag),
    ) {
        ActionButtonsRow(
            onEditClicked = onEditClicked,
            onClearClicked = onClearClicked,
            isUnderlyingTradeV2 = isUnderlyingTradeV2,
            modifier = Modifier.padding(vertical = 8.dp),
            ctaButton = {
                SubmitButton(
                    isEnabled = isSubmitEnabled,
                    onSubmitClicked = onSubmitClicked,
                    compactOrderSummary = compactOrderSummary,
                    isUnderlyingTradeV2 = isUnderlyingTradeV2,
                    buttonColor = submitButtonColor
                )
            },
        )
    }
}

/**
 * The submit button here is always disabled with a null callback, so tapping it does nothing. Edit
 * and clear stay usable unless the V2 flag hides them.
 */
@Composable
fun ErrorFooter(
    message: String,
    isUnderlyingTradeV2: Boolean,
    onEditClicked: (() -> Unit)? = null,
    onClearClicked: (() -> Unit)? = null,
    compactOrderSummary: String? = null,
) {
    // Theme is read once so every color in the red scheme below comes from the same palette.
    val theme = LocalAppColors.current.theme

    Box(
        modifier = Modifier.testTag(TestTagConstants.Trade.ConfirmationV2.Footer.errorFooterContainer.tag),
    ) {
        MessageWithActionButtons(
            message = message,
            textColor = theme.colorTextIconGeneralPrimary,
            backgroundColor = theme.colorBackgroundAccentRed03,
            borderColor = if (isUnderlyingTradeV2) theme.colorBorderSemanticInteraction else theme.colorBackgroundAccentRed01,
            icon = TastyworksIcon.NOTICE,
            infoCircleColor = theme.colorBackgroundAccentRed02,
            infoCircleAlpha = 0.75F,
            infoIconColor = theme.colorTextIconGeneralRed,
            onEditClicked = onEditClicked,
            onClearClicked = onClearClicked,
            isUnderlyingTradeV2 = isUnderlyingTradeV2,
            actionButton = {
                SubmitButton(
                    isEnabled = false,
                    onSubmitClicked = null,
                    compactOrderSummary = compactOrderSummary,
                    isUnderlyingTradeV2 = isUnderlyingTradeV2,
                )
            }
        )
    }
}

/**
 * A row with the edit and clear buttons followed by a CTA that is provided by the caller.
 */
@Composable
private fun ActionButtonsRow(
    onEditClicked: (() -> Unit)?,
    onClearClicked: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isUnderlyingTradeV2: Boolean,
    ctaButton: @Composable RowScope.() -> Unit,
) {
    // Children are spaced 8dp apart. The edit and clear buttons size to their intrinsic minimum
    // width, while the CTA uses weight(1f), so the CTA takes whatever width is left.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No edit or clear buttons for V2.
        if (!isUnderlyingTradeV2) {
            // A null onEditClicked still draws the button; OrderConfirmationButton invokes the
            // callback with a safe call, so a tap is a no-op.
            OrderConfirmationButton(
                backgroundColor = LocalAppColors.current.theme.colorBackgroundButtonPrimary,
                icon = TastyworksIcon.EDIT,
                text = stringResource(R.string.edit),
                iconAndTextColor = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
                onClick = onEditClicked,
            )
            OrderConfirmationButton(
                backgroundColor = LocalAppColors.current.theme.colorBackgroundButtonRed,
                icon = TastyworksIcon.TRASH,
                text = stringResource(R.string.clear),
                iconAndTextColor = LocalAppColors.current.theme.colorTextIconGeneralInverted,
                onClick = onClearClicked,
            )
        }

        // The provided CTA button
        ctaButton()
    }
}

/**
 * A footer showing a message at the top, followed by the edit and clear buttons and a CTA
 * that is provided by the caller.
 */
@Composable
private fun MessageWithActionButtons(
    message: String,
    textColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    icon: TastyworksIcon = TastyworksIcon.INFO,
    infoCircleColor: Color,
    infoCircleAlpha: Float,
    infoIconColor: Color,
    onEditClicked: (() -> Unit)?,
    onClearClicked: (() -> Unit)?,
    isUnderlyingTradeV2: Boolean,
    actionButton: @Composable RowScope.() -> Unit,
) {
    // Uses 16dp vertical padding, versus 8dp in DefaultFooter, so the row sits further from the
    // message text above it. The ctaButton lambda only forwards to actionButton inside the same
    // RowScope.
    val actionRow: @Composable () -> Unit = {
        ActionButtonsRow(
            onEditClicked = onEditClicked,
            onClearClicked = onClearClicked,
            modifier = Modifier.padding(vertical = 16.dp),
            ctaButton = {
                actionButton()
            },
            isUnderlyingTradeV2 = isUnderlyingTradeV2,
        )
    }

    // The action row is passed as content, so it is drawn below the message row inside the same
    // background-colored Column.
    OrderConfirmationMessageFooter(
        message = message,
        textColor = textColor,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        icon = icon,
        iconCircleColor = infoCircleColor,
        iconCircleAlpha = infoCircleAlpha,
        iconColor = infoIconColor,
        content = actionRow,
    )
}

/**
 * No icon is passed to MessageWithActionButtons, so its default INFO icon is used. The icon circle
 * is drawn at 0.88 alpha, against 0.75 for the error style.
 */
@Composable
private fun WarningFooter(
    message: String,
    onEditClicked: (() -> Unit)?,
    onClearClicked: (() -> Unit)?,
    isUnderlyingTradeV2: Boolean,
    actionButton: @Composable RowScope.() -> Unit,
) {
    val theme = LocalAppColors.current.theme

    // Has the same receiver type as actionButton, so it only calls through to it.
    val actionRow: @Composable RowScope.() -> Unit = {
        actionButton()
    }

    MessageWithActionButtons(
        message = message,
        textColor = theme.colorTextIconGeneralPrimary,
        backgroundColor = theme.colorBackgroundGeneralSurface02Deepest,
        borderColor = if (isUnderlyingTradeV2) theme.colorBorderGeneralNeutral01 else theme.colorTextIconGeneralSecondary,
        infoCircleColor = theme.colorBackgroundGeneralSurfaceStrong,
        infoCircleAlpha = 0.88F,
        infoIconColor = theme.colorTextIconGeneralPrimary,
        onEditClicked = onEditClicked,
        onClearClicked = onClearClicked,
        isUnderlyingTradeV2 = isUnderlyingTradeV2,
        actionButton = actionRow,
    )
}

/**
 * Unlike ErrorFooter, the submit button here is always built with isEnabled true, so it always
 * shows submitButtonColor and calls onSubmitClicked when tapped.
 */
@Composable
fun WarningSubmitFooter(
    message: String,
    isUnderlyingTradeV2: Boolean,
    onSubmitClicked: (() -> Unit)?,
    onEditClicked: (() -> Unit)? = null,
    onClearClicked: (() -> Unit)? = null,
    compactOrderSummary: String? = null,
    submitButtonColor: Color = LocalAppColors.current.theme.colorBackgroundButtonGreen,
) {
    Box(
        modifier = Modifier.testTag(TestTagConstants.Trade.ConfirmationV2.Footer.warningFooterContainer.tag),
    ) {
        WarningFooter(
            message = message,
            onEditClicked = onEditClicked,
            onClearClicked = onClearClicked,
            isUnderlyingTradeV2 = isUnderlyingTradeV2,
            actionButton = {
                SubmitButton(
                    isEnabled = true,
                    onSubmitClicked = onSubmitClicked,
                    compactOrderSummary = compactOrderSummary,
                    isUnderlyingTradeV2 = isUnderlyingTradeV2,
                    buttonColor = submitButtonColor,
                )
            }
        )
    }
}

/**
 * Swaps the submit CTA for a deposit funds button. Edit and clear default to null here, so they
 * are drawn but do nothing unless the caller supplies them.
 */
@Composable
fun WarningDepositFooter(
    message: String,
    isUnderlyingTradeV2: Boolean,
    onDepositClicked: (() -> Unit)?,
    onEditClicked: (() -> Unit)? = null,
    onClearClicked: (() -> Unit)? = null,
    isDepositEnabled: Boolean = true,
) {
    // Read outside the actionButton lambda, which captures it for the text and background colors.
    val theme = LocalAppColors.current.theme

    Box(
        modifier = Modifier.testTag(TestTagConstants.Trade.ConfirmationV2.Footer.depositFooterContainer.tag),
    ) {
        // The deposit button uses weight(1f) through the RowScope receiver, so it fills the space
        // after edit and clear, just like SubmitButton.
        WarningFooter(
            message = message,
            onEditClicked = onEditClicked,
            onClearClicked = onClearClicked,
            isUnderlyingTradeV2 = isUnderlyingTradeV2,
            actionButton = {
                RoundedCornerButton(
                    roundedCornerButtonModel = RoundedCornerButtonModel(
                        modifier = Modifier
                            .weight(1f)
                            .testTag(TestTagConstants.Trade.ConfirmationV2.Footer.depositFundsButton.tag),
                        text = stringResource(R.string.deposit_funds),
                        textStyle = AppTypography.Typography.medium525.copy(
                            color = theme.colorTextIconGeneralInverted
                        ),
                        color = if (isUnderlyingTradeV2) {
                            // V2 uses the inverted button background. The non-V2 footer uses the
                            // blue button background.
                            theme.colorBackgroundButtonInverted
                        } else {
                            theme.colorBackgroundButtonBlue
                        },
                        onClick = { onDepositClicked?.invoke() },
                        enabled = isDepositEnabled,
                    ),
                )
            }
        )
    }
}

/**
 * The content and styling is defined by the caller; this lays out the message row with its
 * icon and places the optional content below it.
 */
@Composable
fun OrderConfirmationMessageFooter(
    message: String,
    textColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    icon: TastyworksIcon = TastyworksIcon.INFO,
    iconCircleColor: Color,
    iconCircleAlpha: Float,
    iconColor: Color,
    content: (@Composable () -> Unit)? = null,
) {
    // The background is applied to the whole Column, so any content passed below the message row
    // shares the strip's color.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        // The only edge line is this 1dp divider across the top. The other edges have no border.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = borderColor
        )

        // Centers the icon and text vertically, with 12dp side and 16dp top insets. There is no
        // bottom padding, so spacing below comes from the content or ends at the text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 16.dp),
        ) {
            // drawBehind comes after padding, so the circle centers on the padded icon area.
            // Example: with a 20sp icon at font scale 1 (about 20dp), adding 8dp on each side
            // gives 36dp, which matches the 18dp radius. The circle fills the padded bounds
            // without affecting layout.
            val infoModifier = Modifier
                .padding(8.dp)
                .drawBehind {
                    // Converted with the current density, so the circle keeps its dp size across
                    // screens. The icon, sized in sp, grows with the font scale.
                    val radius = 18.dp.toPx()
                    drawCircle(color = iconCircleColor, radius = radius, alpha = iconCircleAlpha)
                }
            icon.ToCompose(
                modifier = infoModifier,
                size = 20.sp,
                color = iconColor,
            )
            Text(
                text = message,
                style = AppTypography.Typography.medium400,
                color = textColor,
            )
        }

        // When content is null nothing is added, and the Column ends after the message row, as in
        // the info preview.
        content?.let {
            it()
        }
    }
}

/**
 * The RowScope receiver lets the button call weight(1f) so it fills the rest of the row. Enabled
 * state sets the background, the icon tint and the label color. For example, isEnabled true with
 * isUnderlyingTradeV2 true gives buttonColor, an inverted tint and a green-inverted label;
 * isEnabled false gives the disabled background and disabled colors for both.
 */
@Composable
private fun RowScope.SubmitButton(
    isEnabled: Boolean,
    onSubmitClicked: (() -> Unit)?,
    compactOrderSummary: String? = null,
    isUnderlyingTradeV2: Boolean = false,
    buttonColor: Color = LocalAppColors.current.theme.colorBackgroundButtonGreen,
) {
    val theme = LocalAppColors.current.theme
    // Once isEnabled is false, buttonColor is ignored, which is why ErrorFooter can omit it.
    val buttonBackgroundColor = if (isEnabled) buttonColor else theme.colorBackgroundButtonDisabled
    val textColor = if (isEnabled) {
        theme.colorTextIconGeneralInverted
    } else {
        theme.colorTextIconGeneralDisabled
    }
    val iconColor = if (isEnabled) {
        theme.colorTextIconGeneralInverted
    } else {
        theme.colorTextIconGeneralDisabled
    }
    // Only V2 gives the label a color of its own. In every other case the label matches the icon
    // tint.
    val spotlightTextColor = if (isUnderlyingTradeV2) {
        if (isEnabled) {
            theme.colorTextIconGeneralGreenInverted
        } else {
            theme.colorTextIconGeneralDisabled
        }
    } else {
        iconColor
    }

    // The label is compactOrderSummary when present, otherwise the submit string. The click
    // handler uses a safe call, so a null onSubmitClicked makes a tap do nothing.
    RoundedCornerButton(
        RoundedCornerButtonModel(
            modifier = Modifier
                .weight(1f)
                .testTag(TestTagConstants.Trade.ConfirmationV2.Footer.submitButton.tag),
            // The icon is only shown when no order summary replaces the label.
            hasIcon = compactOrderSummary == null,
            text = compactOrderSummary ?: stringResource(R.string.submit),
            textStyle = AppTypography.Typography.medium525.copy(
                color = spotlightTextColor,
            ),
            color = buttonBackgroundColor,
            onClick = { onSubmitClicked?.invoke() },
            tastyIcon = TastyworksIcon.SUBMIT,
            iconTint = textColor,
        ),
    )
}

/**
 * A standalone button composable to match our designs.
 */
@Composable
fun OrderConfirmationButton(
    backgroundColor: Color,
    icon: TastyworksIcon,
    text: String,
    iconAndTextColor: Color,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A solid button colored per the caller
    RoundedCornerButton(
        roundedCornerButtonModel = RoundedCornerButtonModel(
            modifier = Modifier
                .then(modifier)
                .width(IntrinsicSize.Min),
            text = text,
            textStyle = AppTypography.Typography.medium525.copy(
                color = iconAndTextColor
            ),
            contentPadding = PaddingValues(vertical = 8.dp, horizontal = 12.dp),
            color = backgroundColor,
            hasIcon = true,
            tastyIcon = icon,
            iconTint = iconAndTextColor,
            onClick = { onClick?.invoke() },
        ),

    )
}
