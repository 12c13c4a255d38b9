/*
 * Renders a fixed-width column of expiration rows, pinned to the top-right corner of the enclosing
 * Box, with one row for each ExpirationsSidebarModel entry. Each row shows the entry's indicator
 * and expiration on one line and its iv value beneath them, ends with a 1dp bottom border, and
 * passes taps to the entry's onClick. A thin translucent line is drawn over each row's left edge.
 * Two private helpers build the text styles that all rows share.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.ExpirationsSidebarModel

/**
 * Must be called inside a BoxScope because the list places itself with align(TopEnd). The 156dp
 * width and 40dp row height here match the sizes of the inner Box, Column and Canvas below.
 */
@Composable
internal fun BoxScope.OptionsTableExpirationsSidebar(
    model: List<ExpirationsSidebarModel>,
) {
    // The 40dp top padding moves the first row down by exactly one row height.
    LazyColumn(
        modifier = Modifier
            .width(156.dp)
            .align(Alignment.TopEnd)
            .padding(top = 40.dp),
    ) {
        // Each key joins the expiration text and the index, so two entries with the same
        // expiration, such as "Mar 15" at indexes 0 and 1, still get the distinct keys "Mar 15-0"
        // and "Mar 15-1". LazyColumn rejects duplicate keys.
        items(model.size, key = {"${model[it].expiration}-$it"}) { idx ->
            val item = model[idx]
            Box(
                modifier = Modifier.width(156.dp).height(40.dp),
            ) {
                // The Column sits at zIndex 0, so the Canvas divider at zIndex 10 draws on top of
                // the row background.
                Column(
                    modifier = Modifier
                        .background(color = AppTheme.appColors.colorBackgroundGeneralSurface02)
                        .height(40.dp)
                        .clickable(onClick = item.onClick)
                        .zIndex(0f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp)
                            .padding(top = 4.dp),
                    ) {
                        // headerTextStyle aligns text to the end, so the indicator switches to
                        // Start. It sits at the left of the same Box, while the expiration sits at
                        // the right.
                        Text(
                            text = item.indicator,
                            modifier = Modifier.align(Alignment.CenterStart),
                            style = headerTextStyle()
                                .copy(
                                    textAlign = TextAlign.Start,
                                ),
                        )
                        Text(
                            text = item.expiration,
                            modifier = Modifier.align(Alignment.CenterEnd),
                            style = headerTextStyle(),
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp)
                            .padding(bottom = 4.dp),
                    ) {
                        Text(
                            text = item.iv,
                            modifier = Modifier.align(Alignment.CenterEnd),
                            style = subTextStyle(),
                        )
                    }
                    // A 1dp bottom border that separates each row from the next.
                    Spacer(
                        modifier = Modifier
                            .background(color = AppTheme.appColors.colorBorderGeneralNeutral01)
                            .height(1.dp)
                            .fillMaxWidth(),
                    )
                }
                // A 1dp-wide canvas pinned to the row's left edge. The line runs its full height
                // at 25% alpha, and the higher zIndex keeps it above the Column's background.
                Canvas(
                    modifier = Modifier
                        .height(40.dp)
                        .width(1.dp)
                        .align(Alignment.TopStart)
                        .zIndex(10f)
                        .fillMaxHeight(),
                ) {
                    // Draw a divider
                    drawLine(
                        color = AppTheme.appColors.colorBackgroundGeneralBody,
                        start = Offset(0f, 0f),
                        end = Offset(0f, this.size.height),
                        strokeWidth = 1.dp.toPx(),
                        alpha = 0.25f,
                    )
                }
            }
        }
    }
}

/**
 * Used by both texts on the top line. The End alignment and 16sp line height apply unless a caller
 * overrides them.
 */
private fun headerTextStyle(): TextStyle {
    return AppTypography.Typography.small525
        .copy(
            textAlign = TextAlign.End,
            lineHeight = 16.sp,
        )
}

/**
 * The secondary colour and tighter 14sp line height set the iv line apart from the header line
 * above it.
 */
private fun subTextStyle(): TextStyle {
    return AppTypography.Typography.xSmall525
        .copy(
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            textAlign = TextAlign.End,
            lineHeight = 14.sp,
        )
}
