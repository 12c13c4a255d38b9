/*
 * Renders a promotional card that invites the user to enable crypto, stacking a small label, a
 * large header, a body paragraph and a button over a background image. The button passes taps to
 * the caller's callback, so the banner holds no state of its own. Colors come from the current
 * theme in LocalAppColors, and test tags from TestTagConstants let UI tests find the container and
 * the button.
 */
package com.zendebex.app.scenes.crypto.views.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.CryptoCardView
import com.zendebex.app.compose.reusable.general.BaseButton
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * Renders the banner with a no-op click lambda so the layout can be viewed on its own.
 */
@Composable
private fun CryptoBannerViewPreview() {
    CryptoEnableBannerView {
    }
}

@Composable
fun CryptoEnableBannerView(
    onEnableCryptoClick: () -> Unit
) {
    // Reading the theme inside the composable ties every text and button color to LocalAppColors,
    // so they follow whatever theme the composition provides.
    val theme = LocalAppColors.current.theme
    val testTag = TestTagConstants.Crypto.EnableBanner

    CryptoCardView(
        backgroundImageId = R.drawable.crypto_enable_banner,
        testTag = testTag.container,
        content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeDimensions.space300,
                    vertical = ThemeDimensions.space400
                )
        ) {
            Text(
                text = stringResource(R.string.crypto_enable_banner_label),
                style = AppTypography.Typography.small525.copy(
                    color = theme.colorTextIconGeneralSecondary
                )
            )

            // Gaps widen down the card: size050 under the label, space200 under the header and
            // space400 above the button, which sets the button apart from the text block.
            Spacer(modifier = Modifier.height(ThemeDimensions.size050))

            Text(
                text = stringResource(R.string.crypto_enable_banner_header),
                style = AppTypography.Typography.xxLarge525.copy(
                    color = theme.colorTextIconGeneralPrimary
                )
            )

            Spacer(modifier = Modifier.height(ThemeDimensions.space200))

            Text(
                text = stringResource(R.string.crypto_enable_banner_content),
                style = AppTypography.Typography.medium400.copy(
                    color = theme.colorTextIconGeneralPrimary
                )
            )

            Spacer(modifier = Modifier.height(ThemeDimensions.space400))

            // Inverted content and background colors make the button stand out against the card;
            // the same testTag object supplies both the container tag and this button tag.
            BaseButton(
                text = stringResource(R.string.crypto_enable_banner_button_content),
                contentColor = theme.colorTextIconGeneralInverted,
                backgroundColor = theme.colorBackgroundButtonInverted,
                onClick = onEnableCryptoClick,
                testTag = testTag.button
            )
        }
    })
}
