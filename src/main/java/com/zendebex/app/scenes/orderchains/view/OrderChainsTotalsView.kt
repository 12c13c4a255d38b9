/*
 * Draws the order-chains totals header: a fixed strategy label on the left half and, on the right
 * half, a horizontal pager whose pages each show their statistics as equal-width columns of title
 * over value. The pager runs on a PagerState supplied by the caller, so the caller decides which
 * other views share its position. Each value is shown as text from that statistic's BouleState. A
 * shared TextStyle extension gives the header labels their secondary color and fixed line height.
 */
package com.zendebex.app.scenes.orderchains.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.tw.orderchain.OrderChainStatistics
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.orderchains.OrderChainsTotalsPageModel
import com.zendebex.app.util.BouleState

import tasty.ui.boule.UiViewAdapter

@Composable
fun OrderChainsTotalsHeader(
    pagerState: PagerState,
    totalsPageModels: List<OrderChainsTotalsPageModel>,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding uses the shared header constant so this row lines up with the other
    // filter and totals rows.
    Row(
        modifier = modifier.padding(horizontal = CHAINS_FILTER_TOTALS_HEADER_H_PADDING)
    ) {
        Text(
            text = stringResource(R.string.strategy),
            modifier = Modifier.weight(0.5f),
            style = AppTypography.Typography.small525.orderChainsHeaderTextStyle()
        )

        // Page count equals the list size and each page index reads the matching model, so an
        // empty list gives a pager with no pages next to the label.
        HorizontalPager(
            count = totalsPageModels.size,
            modifier = Modifier
                .weight(0.5f)
                .padding(end = 8.dp),
            state = pagerState
        ) { page ->
            val model = totalsPageModels[page]
            Row {
                model.page.forEach {
                    // Every column has weight 1f, so a page with three statistics splits the
                    // pager's half of the row into thirds.
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = it.title,
                            style = AppTypography.Typography.small525.orderChainsHeaderTextStyle()
                        )
                        OrderChainsTotalsText(it.valueState)
                    }
                }
            }
        }
    }
}

/**
 * Shows the current text in the state's value, with vertical padding and a fixed 19sp line height
 * so values line up across columns.
 */
@Composable
fun OrderChainsTotalsText(bouleState: BouleState<out UiViewAdapter, OrderChainStatistics>) {
    Text(
        text = bouleState.state.value,
        modifier = Modifier.padding(vertical = 6.dp),
        lineHeight = 19.sp,
        style = AppTypography.Typography.medium650
    )
}

/**
 * copy keeps the base style's size and weight and overrides only color, font style and line
 * height.
 */
fun TextStyle.orderChainsHeaderTextStyle() =
    this.copy(
        color = AppTheme.appColors.colorTextIconGeneralSecondary,
        fontStyle = FontStyle.Normal,
        lineHeight = 16.sp,
    )
