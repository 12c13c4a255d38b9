/*
 * Draws a rounded, bordered card that invites the user to enable crypto: a tinted decorative image
 * fills the card behind a column of label, header, body text and a full-width button. The view
 * keeps no state of its own; tapping the button only calls the supplied callback, so the caller
 * decides what enabling means. All colors are read from the theme in LocalAppColors at composition
 * time, and spacing comes from ThemeDimensions. The preview renders the card with a no-op
 * callback.
 */
package com.zendebex.app.scenes.crypto.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

@Composable
internal fun CryptoEnableBannerView(onEnableCryptoClick: () -> Unit) {
    // One shape is shared by the border, the clip and the button background, so all their corners
    // match at a 4dp radius.
    val shape = RoundedCornerShape(4.dp)

    val theme = LocalAppColors.current.theme

    // The clip comes after the border in this chain, so the image and column drawn inside are cut
    // to the rounded corners. The test tag lets UI tests find the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = theme.colorBackgroundGeneralSurface01
            )
            .wrapContentSize()
            .border(
                width = ThemeDimensions.space025,
                color = theme.colorBorderGeneralNeutral01,
                shape = shape
            )
            .clip(shape)
            .testTag(TestTagConstants.Crypto.EnableBanner.container.tag),
        contentAlignment = Alignment.TopStart
    ) {
        // With matchParentSize the image takes the Box size only after the Column has been
        // measured, so the picture never makes the card taller. Crop with TopEnd keeps the
        // top-right part when the aspect ratios differ, and the tint repaints the drawable in the
        // theme layer color.
        Image(
            painter = painterResource(R.drawable.crypto_enable_banner),
            contentDescription = null, // Decorative only, not for accessibility clients.
            modifier = Modifier.matchParentSize(),
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(theme.colorBackgroundVectorLayer05)
        )
        // The Column is declared after the Image, so the text draws on top of it, and the Column's
        // padded height sets the card's height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ThemeDimensions.space400, horizontal = ThemeDimensions.space300),
        ) {
            Text(
                text = stringResource(id = R.string.crypto_enable_banner_label),
                style = AppTypography.Typography.small525.copy(color = theme.colorTextIconGeneralSecondary)
            )
            // Fixed spacers set the gaps: small under the label, larger under the header, largest
            // before the button.
            Spacer(modifier = Modifier.height(ThemeDimensions.size050))
            Text(
                text = stringResource(id = R.string.crypto_enable_banner_header),
                style = AppTypography.Typography.xxLarge525.copy(color = theme.colorTextIconGeneralPrimary)
            )
            Spacer(modifier = Modifier.height(ThemeDimensions.space200))
            Text(
                text = stringResource(id = R.string.crypto_enable_banner_content),
                style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralPrimary)
            )
            Spacer(modifier = Modifier.height(ThemeDimensions.space400))
            // The clickable comes before the background and padding, so the whole padded button
            // area reacts to taps. The fill uses the primary text color, and the label uses the
            // inverted color so it stays readable on that fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEnableCryptoClick() }
                    .background(
                        color = theme.colorTextIconGeneralPrimary,
                        shape = shape
                    )
                    .padding(ThemeDimensions.space250),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.crypto_enable_banner_button_content),
                    style = AppTypography.Typography.medium525.copy(color = theme.colorTextIconGeneralInverted)
                )
            }
        }
    }
}

/**
 * A 1000px square at 300dpi previews the card at about 333dp wide, close to a phone width.
 */
@Preview(
    name = "CryptoBannerViewPreview",
    device = "spec:id=reference_phone,width=1000px,height=1000px,dpi=300",
    showSystemUi = false,
)
@Composable
private fun CryptoBannerViewPreview() {
    CryptoEnableBannerView(onEnableCryptoClick = {})
}
