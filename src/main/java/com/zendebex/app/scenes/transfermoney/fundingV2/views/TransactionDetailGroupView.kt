/*
 * Renders a raised card listing label and value pairs, each row pairing a small secondary title
 * with a primary-styled subtitle. Callers build Item values, which the object of the same name
 * namespaces, and pass them in as a list. The composable lays out one padded row per item,
 * separates rows with SectionSpacer and hands the whole column to TradeCard as its content. A
 * preview renders three sample items inside AppTheme.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPair
import com.zendebex.app.scenes.trade.tradeV2components.SectionSpacer
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard

object TransactionDetailGroupView {
    /**
     * Holds display strings that are already resolved, not resource ids. Because Item is a data
     * class, two items with equal title and subtitle compare equal.
     */
    data class Item(
        val title: String,
        val subtitle: String
    )
}

@Composable
fun TransactionDetailGroupView(
    items: List<TransactionDetailGroupView.Item>,
    modifier: Modifier = Modifier,
) {
    // Arguments go to TradeCard by position: the content lambda, the caller's modifier, the
    // theme's colorBackgroundGeneralSurface02Raised colour and space250.
    TradeCard(
        {
            Column {
                items.forEach { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = ThemeDimensions.space300),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TextPair(
                            {
                                TextInline(
                                    item.title,
                                    variant = TextComponent.TextInline.Variant.Secondary,
                                    size = TextComponent.TextInline.Size.Small,
                                )
                            },
                            {
                                TextInline(
                                    item.subtitle,
                                    variant = TextComponent.TextInline.Variant.Primary,
                                )
                            },
                        )
                    }
                    // Adds a spacer after each row whose item is not equal to the list's last
                    // item, so no spacer follows the final row. last() is evaluated only inside
                    // the loop, so an empty list never calls it and renders an empty column.
                    if (item != items.last()) {
                        SectionSpacer()
                    }
                }
            }
        },
        modifier,
        LocalAppColors.current.theme.colorBackgroundGeneralSurface02Raised,
        ThemeDimensions.space250,
    )
}

@Preview
@Composable
private fun TransactionDetailGroupViewPreview() {
    AppTheme {
        TransactionDetailGroupView(
            items = listOf(
                TransactionDetailGroupView.Item(title = "Preview_title", subtitle = "Preview_subtitle"),
                TransactionDetailGroupView.Item(title = "Preview_title", subtitle = "Preview_subtitle"),
                TransactionDetailGroupView.Item(title = "Preview_title", subtitle = "Preview_subtitle"),
            )
        )
    }
}
