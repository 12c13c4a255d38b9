/*
 * Renders a vertical list of quote rows from list row items, or a single bordered message row when
 * the list is empty, with an optional show more/less button under the rows. QuotePreviewListView
 * pulls text, labels and the security out of each item, splits the formatted symbol into a root
 * and a remainder, and hands plain values to QuotePreviewRow. Each row has an optional logo slot,
 * a symbol and description column, and a right-aligned price column that adds a direction view
 * when change data exists. QuotePreviewRowIcon loads the logo asynchronously and falls back to a
 * font glyph, and defaultTextStyle gives every text the primary color and start alignment before
 * any per-text override.
 */
package com.zendebex.app.scenes.crypto.lists

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter

import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.crypto.views.PriceDirectionView
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

import tasty.icon.FontIcon
import tasty.icon.TastyworksIcon
import tasty.ui.boule.UiViewNumericDirectionAdapter

/**
 * Each item becomes one row, and a tap passes that item's security to onQuoteRowClick, so items
 * without a security give rows that ignore taps. The show more/less button is drawn only below a
 * non-empty list, and its label is looked up from showMoreLessLabelId, so a caller turning on
 * hasShowMore must pass a real string resource id because the default 0 names none.
 */
@Composable
fun QuotePreviewListView(
    items: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    onQuoteRowClick: (Security) -> Unit = {},
    emptyMessage: String = "No items found",
    showLogos: Boolean = false,
    hasShowMore: Boolean = false,
    @StringRes showMoreLessLabelId: Int = 0,
    onShowMoreLessToggle: () -> Unit = {}
) {
    // spacedBy puts the same gap between consecutive rows and between the last row and the button.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            ThemeDimensions.size100
        )
    ) {
        if (items.isEmpty()) {
            EmptyPreviewRow(
                message = emptyMessage,
            )
        } else {
            items.forEach { item ->
                val formattedSymbol = item.symbolName.state.value.text
                // A null source gives a null root symbol.
                val rootSymbol = item.symbolName.source?.security?.rootSymbol
                // Whatever remains of the formatted symbol once the root symbol is removed
                val changeString = rootSymbol?.let { formattedSymbol.replace(it, "") } ?: ""
                // With no root symbol the whole formatted text becomes the symbol; with no
                // secondLabel both the change value and its direction are null, which hides the
                // change view.
                QuotePreviewRow(
                    security = item.symbolName.source?.security,
                    symbol = rootSymbol ?: formattedSymbol,
                    subSymbol = changeString,
                    logoUrl = item.logoUrl.value,
                    instrumentTypeIcon = item.assetTypeIcon(),
                    description = item.description.state.value.text,
                    lastValue = item.firstLabel.state.value,
                    netChangeValue = item.secondLabel?.state?.value,
                    netChangeDirection = item.secondLabel?.source?.changeDirection,
                    showLogos = showLogos,
                    onRowClicked = onQuoteRowClick
                )
            }
            if (hasShowMore) {
                RoundedCornerButton(
                    RoundedCornerButtonModel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = ThemeDimensions.size300)
                            .height(ThemeDimensions.size1000),
                        text = stringResource(showMoreLessLabelId),
                        textStyle = AppTypography.Typography.medium525.copy(
                            color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
                            textAlign = TextAlign.Center
                        ),
                        color = LocalAppColors.current.theme.colorBackgroundButtonPrimaryHovered,
                        onClick = onShowMoreLessToggle
                    )
                )
            }
        }
    }
}

/**
 * Uses the same surface background, border, radius and padding as QuotePreviewRow so the message
 * sits in the list like a quote row, but it takes no clicks.
 */
@Composable
fun EmptyPreviewRow(
    message: String,
) {
    val theme = LocalAppColors.current.theme
    Row(
        modifier = Modifier
            .background(color = theme.colorBackgroundGeneralSurface01)
            .border(
                width = ThemeDimensions.borderWidth025,
                color = theme.colorBorderGeneralNeutral01,
                shape = RoundedCornerShape(ThemeDimensions.borderRadius150)
            )
            .padding(ThemeDimensions.size300),
        horizontalArrangement = Arrangement.spacedBy(
            ThemeDimensions.size200
        ),
    ) {
        // weight(1f) lets the single column fill the row's width, and the minimum height matches
        // one description line even when the message is empty.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            BasicText(
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = ThemeDimensions.size400
                    ),
                text = message,
                style = defaultTextStyle(AppTypography.Typography.small400).copy(
                    color = theme.colorTextIconGeneralSecondary
                ),
            )
        }
    }
}

/**
 * Shows already formatted values only; subSymbol picks between a two-part symbol line and a single
 * ellipsized symbol, and the change view appears only when both the change value and its direction
 * are non-null.
 */
@Composable
fun QuotePreviewRow(
    security: Security?,
    symbol: String,
    subSymbol: String?,
    logoUrl: String,
    instrumentTypeIcon: FontIcon?,
    description: String,
    lastValue: AnnotatedString,
    netChangeValue: AnnotatedString?,
    netChangeDirection: NumericDirection?,
    showLogos: Boolean,
    onRowClicked: (Security) -> Unit = {}
) {
    val theme = LocalAppColors.current.theme
    // Remembered per security and callback so the same lambda is reused across recompositions;
    // with a null security the row still takes clicks but does nothing.
    val handleClick = remember(security, onRowClicked) {
        {
            if (security != null) {
                onRowClicked(security)
            }
        }
    }
    // clickable comes first in the modifier chain, so the touch area and ripple cover the border
    // and padding too, and the background is drawn before the border so the border sits on top.
    Row(
        modifier = Modifier
            .clickable(onClick = handleClick)
            .background(color = theme.colorBackgroundGeneralSurface01)
            .border(
                width = ThemeDimensions.borderWidth025,
                color = theme.colorBorderGeneralNeutral01,
                shape = RoundedCornerShape(ThemeDimensions.borderRadius150)
            )
            .padding(ThemeDimensions.size300),
        horizontalArrangement = Arrangement.spacedBy(
            ThemeDimensions.size200
        ),
    ) {
        if (showLogos) {
            Column {
                QuotePreviewRowIcon(
                    logoUrl = logoUrl,
                    instrumentTypeIcon = instrumentTypeIcon,
                )
            }
        }
        // This column and the price column both use weight(1f), so whatever width the optional
        // logo leaves is split evenly between them.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // A null subSymbol reaches here only from direct callers such as the preview.
            if (subSymbol != null) {
                // Root and remainder sit side by side, the remainder in the secondary color; only
                // the single-symbol branch below sets ellipsis overflow.
                Row {
                    BasicText(
                        modifier = Modifier
                            .defaultMinSize(
                                minHeight = ThemeDimensions.size500
                            ),
                        text = symbol,
                        style = defaultTextStyle(AppTypography.Typography.large650),
                        maxLines = 1
                    )
                    BasicText(
                        modifier = Modifier
                            .defaultMinSize(
                                minHeight = ThemeDimensions.size500
                            ),
                        text = subSymbol,
                        style = defaultTextStyle(AppTypography.Typography.large650).copy(
                            color = theme.colorTextIconGeneralSecondary
                        ),
                        maxLines = 1
                    )
                }
            } else {
                BasicText(
                    modifier = Modifier
                        .defaultMinSize(
                            minHeight = ThemeDimensions.size500
                        ),
                    text = symbol,
                    style = defaultTextStyle(AppTypography.Typography.large650),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            BasicText(
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = ThemeDimensions.size400
                    ),
                text = description,
                style = defaultTextStyle(AppTypography.Typography.small400).copy(
                    color = theme.colorTextIconGeneralSecondary
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End,
        ) {
            // toString on an AnnotatedString yields only its plain text, so any span styling in
            // lastValue is dropped and medium650 applies to all of it.
            BasicText(
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = ThemeDimensions.size500
                    ),
                text = lastValue.toString(),
                style = defaultTextStyle(AppTypography.Typography.medium650),
                maxLines = 1
            )
            if (netChangeValue != null && netChangeDirection != null) {
                PriceDirectionView(
                    netChangeDirection,
                    netChangeValue
                )
            }
        }
    }
}

/**
 * The box is fixed at size900 whether it holds the image or the glyph, so a row's layout does not
 * shift while the logo loads or after it fails.
 */
@Composable
private fun QuotePreviewRowIcon(
    logoUrl: String,
    instrumentTypeIcon: FontIcon?,
) {
    Box(
        modifier = Modifier.size(size = ThemeDimensions.size900),
        contentAlignment = Alignment.Center
    ) {
        // The painter is created before the branch and even for an empty URL, so its state can be
        // read on every composition; collecting its state flow recomposes this box when loading
        // succeeds or fails.
        val asyncImagePainter = rememberAsyncImagePainter(logoUrl)
        val asyncState by asyncImagePainter.state.collectAsState()
        // Fall back to the font icon when there is no logo or it failed to load
        if (logoUrl.isEmpty() || asyncState is AsyncImagePainter.State.Error) {
            // A null instrument icon falls back to a default crypto icon, and the glyph string is
            // drawn in the app's icon font at 36sp.
            BasicText(
                text = (instrumentTypeIcon ?: TastyworksIcon.STRATEGY_CRYPTO).string,
                style = defaultTextStyle(AppTypography.Typography.small525).copy(
                    fontFamily = FontFamily(Font(R.font.zendebex_icons)),
                    fontSize = 36.sp
                )
            )
        } else {
            // Also shown while the logo is still loading, so the slot stays blank until the image
            // arrives or an error switches it to the glyph.
            Image(
                painter = asyncImagePainter,
                contentDescription = null,
                modifier = Modifier
                    .size(size = ThemeDimensions.size900)
                    .clip(RoundedCornerShape(ThemeDimensions.borderRadius100)),
            )
        }
    }
}

/**
 * A null security, null subSymbol and empty logo URL exercise the single-symbol branch and the
 * font glyph fallback, and taps on this row do nothing.
 */
@Preview
@Composable
private fun QuotePreviewRowPreview() {
    AppTheme {
        QuotePreviewRow(
            security = null,
            symbol = "BTC",
            subSymbol = null,
            logoUrl = "",
            instrumentTypeIcon = TastyworksIcon.CRYPTO_BTC,
            description = "Bitcoin",
            lastValue = AnnotatedString("$23,000.00"),
            netChangeValue = AnnotatedString("1.00"),
            netChangeDirection = NumericDirection.SAME,
            showLogos = true
        )
    }
}

@Composable
private fun defaultTextStyle(style: TextStyle): TextStyle {
    // Reads the theme from a composition local, so it can only be called during composition;
    // callers wanting secondary text override the color again with copy.
    return style.copy(color = LocalAppColors.current.theme.colorTextIconGeneralPrimary, textAlign = TextAlign.Start)
}
