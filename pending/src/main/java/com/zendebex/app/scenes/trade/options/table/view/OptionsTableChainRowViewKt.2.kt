package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun StockPositionIndicator(
    shares: String,
    color: Color = AppTheme.appColors.colorTextIconGeneralDisabled,
    offset: Dp = 0.dp,
    textColor: Color = AppTheme.appColors.colorTextIconGeneralStaticWhite,
) {
    // heightIn lets the Box grow if the share text is taller than the 18.dp shape; the Canvas
    // stays at 18.dp.
    Box(
        modifier = Modifier
            .width(34.dp)
            .heightIn(min = 18.dp)
            .offset(y = offset)
    ) {
        Canvas(
            modifier = Modifier
                .width(34.dp)
                .height(18.dp)
        ) {
            // The height comes from the Canvas size, which is fixed at 18.dp, so every y
            // coordinate is derived from it rather than from the taller Box.
            val h = size.height
            // arrow-shaped body pointing left
            val polygonPath = Path().apply {
                moveTo(1.5f, h / 2.0f)
                lineTo(12.ppToPx, 0f)
                lineTo(26.ppToPx, 0f)
                lineTo(26.ppToPx, h)
                lineTo(12.ppToPx, h)
                lineTo(1.5f, h / 2.0f)
            }
            drawPath(
                polygonPath,
                SolidColor(color)
            )


            // rounded right end
            drawCircle(

                color,
                radius = 9.ppToPx,
                center = Offset(x = (26 - 1.5).ppToPx, y = h / 2.0f)
            )
            // small dot at the left tip
            drawCircle(

                color,
                radius = 1.ppToPx,
                center = Offset(x = 2.ppToPx, y = h / 2.0f)
            )
        }

        // The text is centred over the full 34.dp width, not just the arrow body.
        Text(
            text = shares,
            style = AppTypography.Typography.xSmall525.copy(
                color = textColor,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun BoxScope.StrikeRowCenteredStrikeBox(
    strikePrice: String,
    rowHeight: Dp,
    boxWidth: Dp,
    alignment: Alignment,
) {
    // The heightIn minimum lets the column grow with the row, while fillMaxHeight stretches the
    // sunken background over the row's full height.
    Box(
        modifier = Modifier
            .heightIn(min = rowHeight)
            .align(alignment)
            // strike column takes 13% of the box width
            .width(boxWidth / 100f * 13f)
            .background(AppTheme.appColors.colorBackgroundGeneralSurfaceSunken)
            .fillMaxHeight()
    ) {
        // The zIndex values keep the strike text drawn above the ruler icon, which sits at the
        // same right edge and spans the full row height.
        Text(
            text = strikePrice,
            modifier = Modifier
                .align(Alignment.Center)
                .zIndex(1f),
            style = chainRowTextStyle().copy(textAlign = TextAlign.Center)
        )
        Icon(
            painter = painterResource(R.drawable.ic_ruler),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .height(rowHeight)
                .width(16.dp)
                .zIndex(0f),
            tint = AppTheme.appColors.colorBorderGeneralNeutral01
        )
    }
}
