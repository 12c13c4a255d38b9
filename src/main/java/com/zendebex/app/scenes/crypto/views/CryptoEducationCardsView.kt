/*
 * Shows a horizontally scrolling row of three fixed-size, tappable education cards. Each card has
 * a tinted background image, an icon in its top-right corner and a title. The public composable
 * pairs each card with a string resource, a drawable and its own click callback, and the private
 * card composable lays these out. The row's scroll position lives in remembered state, and a
 * preview renders the row with empty callbacks.
 */
package com.zendebex.app.scenes.crypto.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * Draws a single 160 by 200 dp card. The caller supplies only the title, the tap action and the
 * background drawable, so styling stays identical across cards.
 */
@Composable
private fun CryptoEducationCardView(
    title: String,
    onTap: () -> Unit,
    @DrawableRes backgroundImage: Int,
) {
    // One shape is shared by the border, the clip and the background so that all three follow the
    // same rounded corners.
    val shape = RoundedCornerShape(ThemeDimensions.borderRadius150)
    val theme = LocalAppColors.current.theme

    // Modifier order matters here. The clip comes before background and clickable, so the fill and
    // the press ripple stay inside the rounded corners. The container test tag sits on this
    // clickable box.
    Box(
        modifier = Modifier
            .size(160.dp, 200.dp)
            .border(
                width = ThemeDimensions.borderWidth025,
                color = theme.colorBorderGeneralNeutral01,
                shape = shape,
            )
            .clip(shape)
            .background(theme.colorBackgroundGeneralSurface01)
            .clickable(onClick = onTap)
            .testTag(TestTagConstants.Crypto.EducationCard.container.tag),
        contentAlignment = Alignment.TopStart,
    ) {
        // background image
        Image(
            painter = painterResource(backgroundImage),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(theme.colorBackgroundVectorLayer05),
        )

        // card content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(ThemeDimensions.space250),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // card icon
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The fixed-size box gives the icon a square area regardless of the drawable's own
                // size. The drawable then fills that area.
                Box(
                    modifier = Modifier.size(ThemeDimensions.size400),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_expand),
                        contentDescription = "Share",
                        modifier = Modifier.fillMaxSize(),
                        tint = theme.colorTextIconGeneralPrimary,
                    )
                }
            }

            // card title
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Start)
                    .testTag(TestTagConstants.Crypto.EducationCard.title.tag),
                style = AppTypography.Typography.medium525.copy(color = theme.colorTextIconGeneralPrimary),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
        }
    }
}

/**
 * Each of the three cards is bound to its own callback, so callers react to a specific topic
 * rather than to an index.
 */
@Composable
fun CryptoEducationCardsView(
    onWhatIsCryptocurrencyClick: () -> Unit,
    onWhatIsBitcoinClick: () -> Unit,
    onWhatIsEthereumClick: () -> Unit,
) {
    // The scroll state is remembered across recompositions, so the user's horizontal offset is
    // kept while the row redraws.
    val scrollStateX = rememberScrollState()

    // The content width is 3 × 160 dp plus two space150 gaps, which is at least 480 dp. On
    // narrower screens horizontalScroll lets the user reach the remaining cards.
    Row(
        modifier = Modifier
            .horizontalScroll(scrollStateX),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
        verticalAlignment = Alignment.Top,
    ) {
        // Card order here sets the on-screen order from left to right. The backgrounds are
        // numbered 01 to 03 to match.
        CryptoEducationCardView(
            title = stringResource(R.string.crypto_education_card_title_what_is_cryptocurrency),
            onTap = onWhatIsCryptocurrencyClick,
            backgroundImage = R.drawable.crypto_education_background_01,
        )

        CryptoEducationCardView(
            title = stringResource(R.string.crypto_education_card_title_what_is_bitcoin),
            onTap = onWhatIsBitcoinClick,
            backgroundImage = R.drawable.crypto_education_background_02,
        )

        CryptoEducationCardView(
            title = stringResource(R.string.crypto_education_card_title_what_is_ethereum),
            onTap = onWhatIsEthereumClick,
            backgroundImage = R.drawable.crypto_education_background_03,
        )
    }
}

/**
 * Uses no-op lambdas, since the preview only checks layout and appearance.
 */
@Preview
@Composable
private fun CryptoEducationCardsViewPreview() {
    CryptoEducationCardsView(
        onWhatIsCryptocurrencyClick = {},
        onWhatIsBitcoinClick = {},
        onWhatIsEthereumClick = {},
    )
}
