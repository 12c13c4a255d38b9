/*
 * Renders a funding call-to-action card: a title, a description and a row of buttons, all drawn as
 * the content of CryptoCardView over a fixed background image. Text colors come from the theme in
 * LocalAppColors, while the funding button's label and colors come from the caller. Whether
 * notNowClicked is passed decides the button row's layout. With it, a dismiss button and the
 * funding button split the width. Without it, the funding button takes the whole row and shows a
 * money icon. The previews render both layouts inside AppTheme, which supplies the theme colors.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.general.BaseButton
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants.FundingCTACard

/**
 * onFundClicked is required, but notNowClicked defaults to null, and null hides the dismiss
 * button. Each text and button gets a tag from FundingCTACard, so UI tests can find them.
 */
@Composable
fun FundingCTACardView(
    title: String,
    description: String,
    buttonBackgroundColor: Color,
    buttonContentColor: Color,
    buttonText: String,
    onFundClicked: () -> Unit,
    notNowClicked: (() -> Unit)? = null
) {
    // Read from the composition, so the card takes its text and dismiss-button colors from
    // whichever theme encloses it.
    val theme: ThemeColors = LocalAppColors.current.theme

    // CryptoCardView supplies the frame and the background image, and everything below is passed
    // in as its content. The whole card is tagged fundCTACardView.
    CryptoCardView(
        backgroundImageId = R.drawable.crypto_balance_background,
        testTag = FundingCTACard.fundCTACardView,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = ThemeDimensions.space300,
                        vertical = ThemeDimensions.space400
                    )
            ) {
                // The title and the description share the primary text color and differ only in
                // type style.
                BasicText(
                    text = title,
                    style = AppTypography.Typography.large525.copy(color = theme.colorTextIconGeneralPrimary),
                    modifier = Modifier.testTag(FundingCTACard.title.tag)
                )

                Spacer(modifier = Modifier.height(ThemeDimensions.space200))

                BasicText(
                    text = description,
                    style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralPrimary),
                    modifier = Modifier.testTag(FundingCTACard.description.tag)
                )
                // This gap is twice the title-to-description gap in name (space400 versus
                // space200), which sets the text block apart from the buttons.
                Spacer(modifier = Modifier.height(ThemeDimensions.space400))
                // spacedBy adds space200 between children only, so a lone funding button gets no
                // extra gap.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The dismiss button is composed first, so it sits on the left. Both buttons
                    // have weight 1f, so with two buttons each gets half of the width left after
                    // the gap.
                    if (notNowClicked != null) {
                        val dismissTestTag = FundingCTACard.dismissButton.tag
                        // Unlike the funding button, the dismiss button uses theme colors rather
                        // than caller-supplied ones.
                        BaseButton(
                            onClick = notNowClicked,
                            text = stringResource(R.string.not_now_button),
                            contentColor = theme.colorTextIconGeneralPrimary,
                            backgroundColor = theme.colorBackgroundButtonPrimary,
                            modifier = Modifier
                                .weight(1f)
                                .testTag(dismissTestTag)
                        )
                    }
                    // The money icon is only shown when there is no dismiss button
                    val iconResId = if (notNowClicked == null) R.drawable.ic_money else null
                    val fundingTestTag = FundingCTACard.fundingButton.tag
                    // The caller's colors apply here. iconResId is null whenever the dismiss
                    // button is shown, so the icon appears only on the single-button layout.
                    BaseButton(
                        onClick = onFundClicked,
                        text = buttonText,
                        contentColor = buttonContentColor,
                        backgroundColor = buttonBackgroundColor,
                        modifier = Modifier
                            .weight(1f)
                            .testTag(fundingTestTag),
                        iconId = iconResId
                    )
                }
            }
        }
    )
}

/**
 * Single-button layout: notNowClicked is omitted, so the funding button fills the row and carries
 * the money icon.
 */
@Preview
@Composable
private fun DashboardFundAccountCTAPreview() {
    AppTheme {
        FundingCTACardView(
            title = "Fund your account",
            description = "You don't have funds in your Example Brokerage account. To start trading, fund your account to your account.",
            buttonText = "Fund account",
            onFundClicked = {},
            buttonBackgroundColor = Color(android.graphics.Color.parseColor("#000000")),
            buttonContentColor = Color(android.graphics.Color.parseColor("#ffffff"))
        )
    }
}

/**
 * Two-button layout: passing notNowClicked adds the dismiss button and removes the icon.
 */
@Preview
@Composable
private fun DashboardAddFundsCTAPreview() {
    AppTheme {
        FundingCTACardView(
            title = "Add Funds",
            description = "Using a traditional brokerage? You can move some of your funds to cash.example to trade crypto immediately. Learn More",
            buttonText = "Add funds",
            onFundClicked = {},
            notNowClicked = {},
            buttonBackgroundColor = Color(android.graphics.Color.parseColor("#000000")),
            buttonContentColor = Color(android.graphics.Color.parseColor("#ffffff"))
        )
    }
}

/**
 * Also renders the two-button layout, with the same arguments as the preview above.
 */
@Preview
@Composable
private fun NotNowCTACardPreview() {
    AppTheme {
        FundingCTACardView(
            title = "Add Funds",
            description = "Using a traditional brokerage? You can move some of your funds to cash.example to trade crypto immediately. Learn More",
            buttonText = "Add funds",
            onFundClicked = {},
            notNowClicked = {},
            buttonBackgroundColor = Color(android.graphics.Color.parseColor("#000000")),
            buttonContentColor = Color(android.graphics.Color.parseColor("#ffffff"))
        )
    }
}
