/*
 * Renders the crypto portfolio banner card from a CryptoPortfolioDataModel: a label row, the
 * formatted balance, then either the daily percent change or an empty-portfolio message, followed
 * by a transfer button and a disclaimer. The public composable reads hasZeroBalance and uses that
 * one flag for two things: choosing which private content view goes under the balance, and
 * swapping the button's colour pair. Click handling comes entirely from the model, with
 * onBannerClick wired to the whole card and onTransferClick to the button. Two previews render the
 * non-zero and zero-balance cases with fixed sample data.
 */
package com.zendebex.app.scenes.crypto.views.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.CryptoCardView
import com.zendebex.app.compose.reusable.general.BaseButton
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.crypto.CryptoPortfolioDataModel
import com.zendebex.app.scenes.crypto.views.PriceDirectionView
import com.zendebex.app.test.TestTagConstants

/**
 * Shows the balance string exactly as the model formats it, in the largest primary-coloured style;
 * no number formatting happens here.
 */
@Composable
private fun Balance(balance: String) = Text(
    text = balance,
    style = AppTypography.Typography.xxxxLarge525.copy(
        color = LocalAppColors.current.theme.colorTextIconGeneralPrimary
    )
)

/**
 * Lays the change value, a separator string and a "today" label out in a single row, each text
 * capped at one line, so the change reads as one inline phrase under the balance.
 */
@Composable
private fun NonZeroChangeContentView(gainChange: String, numericDirection: NumericDirection) {
    val theme = LocalAppColors.current.theme

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The preformatted text and its direction are passed separately, and nothing here checks
        // that they match; PriceDirectionView takes an AnnotatedString, so the plain string is
        // wrapped.
        PriceDirectionView(direction = numericDirection, value = AnnotatedString(gainChange))
        Spacer(Modifier.width(ThemeDimensions.space100))
        Text(
            text = stringResource(id = R.string.crypto_portfolio_banner_separator),
            style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralSecondary),
            maxLines = 1
        )
        Spacer(Modifier.width(ThemeDimensions.space100))
        Text(
            text = stringResource(id = R.string.crypto_portfolio_banner_today),
            style = AppTypography.Typography.small400.copy(color = theme.colorTextIconGeneralSecondary),
            maxLines = 1
        )
    }
}

/**
 * Has no layout container of its own, so its spacer and two texts stack only because they are
 * emitted directly into the banner's Column; calling it elsewhere would lay them out by whatever
 * parent it lands in.
 */
@Composable
private fun ZeroChangeContentView(theme: ThemeColors) {
    Spacer(Modifier.height(ThemeDimensions.space300))
    Text(
        text = stringResource(id = R.string.crypto_portfolio_zero_balance_title),
        style = AppTypography.Typography.medium525.copy(color = theme.colorTextIconGeneralPrimary),
    )
    Text(
        text = stringResource(id = R.string.crypto_portfolio_zero_balance_content),
        style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralSecondary),
    )
}

/**
 * Draws the banner card for one portfolio model and has no state of its own, so it recomposes from
 * the model alone.
 */
@Composable
fun CryptoPortfolioBannerView(
    cryptoPortfolioDataModel: CryptoPortfolioDataModel
) {
    val theme = LocalAppColors.current.theme
    // The Pair is destructured in order, background first and content colour second; for example
    // hasZeroBalance = true gives the inverted background with inverted text, and false gives the
    // primary pair.
    val (bgColor, contentColor) = if (cryptoPortfolioDataModel.hasZeroBalance) {
        theme.colorBackgroundButtonInverted to theme.colorTextIconGeneralInverted
    } else {
        theme.colorBackgroundButtonPrimary to theme.colorTextIconGeneralPrimary
    }

    // The whole card is clickable through onBannerClick, while the transfer button inside has its
    // own onTransferClick handler.
    CryptoCardView(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ThemeDimensions.space300, vertical = ThemeDimensions.space400),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween pushes the label to the start and the arrow to the far end of the
                // full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.crypto_portfolio_banner_label),
                        style = AppTypography.Typography.small525.copy(color = theme.colorTextIconGeneralSecondary)
                    )
                    // A null contentDescription marks the arrow as decorative, so accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(id = R.drawable.arrow_large_right),
                        contentDescription = null,
                        modifier = Modifier.size(ThemeDimensions.size500)
                    )
                }
                Spacer(Modifier.height(ThemeDimensions.size050))
                Balance(balance = cryptoPortfolioDataModel.formattedBalance)
                // Same flag as the colour choice above, so the zero-balance message always comes
                // with the inverted button and the change row with the primary one.
                if (cryptoPortfolioDataModel.hasZeroBalance) {
                    ZeroChangeContentView(theme)
                } else {
                    NonZeroChangeContentView(
                        gainChange = cryptoPortfolioDataModel.formattedDailyBalancePercentChange,
                        numericDirection = cryptoPortfolioDataModel.numericDirection,
                    )
                }
                Spacer(Modifier.height(ThemeDimensions.space400))
                // Takes the colour pair computed at the top; the test tag lets UI tests find this
                // button apart from the card's container tag.
                BaseButton(
                    onClick = cryptoPortfolioDataModel.onTransferClick,
                    text = stringResource(id = R.string.crypto_portfolio_banner_button_content),
                    iconId = R.drawable.toggle,
                    contentColor = contentColor,
                    backgroundColor = bgColor,
                    testTag = TestTagConstants.Crypto.PortfolioBanner.button
                )
                Spacer(Modifier.height(ThemeDimensions.space200))
                Text(
                    text = stringResource(id = R.string.crypto_portfolio_banner_disclaimer),
                    style = AppTypography.Typography.small400.copy(color = theme.colorTextIconGeneralSecondary)
                )
            }
        },
        backgroundImageId = R.drawable.crypto_balance_background,
        testTag = TestTagConstants.Crypto.PortfolioBanner.container,
        onClick = cryptoPortfolioDataModel.onBannerClick
    )
}

/**
 * Non-zero case: hasZeroBalance = false routes to NonZeroChangeContentView, showing "3.13%" with
 * the DOWN direction and the primary button colours.
 */
@Preview
@Composable
private fun CryptoBannerViewPreview() {
    CryptoPortfolioBannerView(
        cryptoPortfolioDataModel = CryptoPortfolioDataModel(
            formattedBalance = "$13.37",
            formattedDailyBalancePercentChange = "3.13%",
            numericDirection = NumericDirection.DOWN,
            isCryptoEnabled = true,
            onTransferClick = {},
            onEnableCryptoClick = {},
            onBannerClick = {},
            hasZeroBalance = false,
        )
    )
}

/**
 * Zero case: because hasZeroBalance = true, the "0.00%" change and SAME direction are never
 * displayed; ZeroChangeContentView shows instead and the button takes the inverted colours.
 */
@Preview
@Composable
private fun CryptoBannerViewZeroBalancePreview() {
    CryptoPortfolioBannerView(
        cryptoPortfolioDataModel = CryptoPortfolioDataModel(
            formattedBalance = "$0.00",
            formattedDailyBalancePercentChange = "0.00%",
            numericDirection = NumericDirection.SAME,
            isCryptoEnabled = true,
            onTransferClick = {},
            onEnableCryptoClick = {},
            onBannerClick = {},
            hasZeroBalance = true,
        )
    )
}
