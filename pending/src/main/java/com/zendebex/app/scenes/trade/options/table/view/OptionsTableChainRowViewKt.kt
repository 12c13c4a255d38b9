package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.StrikePositionsModel

private val rowHeight = 36.dp

// Horizontal in-the-money divider with an ITM label on each side; isInverted swaps
// which label sits above and which below the line.
@Composable
fun ItmIndicator(isInverted: Boolean = false) {
    Box(
        Modifier
            .height(36.dp)
            .background(Color.Transparent)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(if (isInverted) Alignment.BottomStart else Alignment.TopStart)
        ) {
            Text(
                stringResource(R.string.itm),
                modifier = Modifier.padding(horizontal = 8.dp),
                style = itmTextStyle()
            )
            // The left triangle points up exactly when the right one points down, so the two
            // labels mark opposite sides of the divider.
            TriangleIndicator(this, pointsUp = !isInverted, color = AppTheme.appColors.colorTextIconGeneralGold)
        }
        // The one-pixel line is centred in the 36dp box, splitting it into the two halves the
        // labels occupy.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppTheme.appColors.colorTextIconGeneralGold)
                .align(Alignment.Center)
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(if (isInverted) Alignment.TopEnd else Alignment.BottomEnd)
        ) {
            TriangleIndicator(this, pointsUp = isInverted, color = AppTheme.appColors.colorTextIconGeneralGold)
            Text(
                stringResource(R.string.itm),
                modifier = Modifier.padding(horizontal = 8.dp),
                style = itmTextStyle()
            )
        }
    }
}

@Composable
fun BoxScope.PriceRangeIndicator(color: Color) {
    // FillBounds stretches the drawable to 12dp by the full row height regardless of its own
    // aspect ratio.
    Image(
        painter = painterResource(R.drawable.ic_price_range_indicator),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .size(width = 12.dp, height = rowHeight),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(
            color = color
        ),
    )
}

@Composable
fun BoxScope.ProfitLossIndicator(color: Color) {
    // Aligned to the start edge, opposite the price range indicator at the end.
    Image(
        painter = painterResource(R.drawable.ic_profitability_zone_indicator_full),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterStart)
            .size(width = 10.dp, height = rowHeight),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(
            color = color
        ),
    )
}

@Composable
private fun BoxScope.PutPositionIndicator(state: State<StrikePositionsModel>) {
    // The State is remembered once, so later reads go through the same State object and see its
    // current value rather than a snapshot taken at first composition.
    val strikePositionsModel = remember { state }
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .height(rowHeight)
            .align(Alignment.CenterEnd)
            .clickable(onClick = remember { { strikePositionsModel.value.onPutPositionsIndicatorClicked?.invoke() } })
    ) {
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(24.dp)
                .background(AppTheme.appColors.colorBackgroundButtonPrimary, RoundedCornerShape(4.dp))
                .align(Alignment.CenterVertically)
                .border(
                    width = 1.dp,
                    color = if (strikePositionsModel.value.isPutPositionSelected) AppTheme.appColors.colorBorderSemanticInteractionSelected else Color.Transparent,
                    shape = RoundedCornerShape(4.dp))
        ) {
            val putQuantity = strikePositionsModel.value.putQuantity
            // With no put quantity the badge box still renders, empty, keeping the row width
            // stable.
            if (putQuantity != null) {
                // Visible overflow on one line lets a long quantity spill past the 24dp badge
                // instead of wrapping or being cut off.
                Text(putQuantity, Modifier.align(Alignment.Center), overflow = TextOverflow.Visible, maxLines = 1, style = AppTypography.Typography.xSmall400.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary, textAlign = TextAlign.Center, lineHeight = 14.sp))
            }
        }
        Spacer(Modifier.width(8.dp))
        // The 2dp colour bar appears only when a colour is set; the 8dp spacer before it is always
        // present.
        strikePositionsModel.value.putIndicatorColor?.let {
            Spacer(Modifier.background(it).height(rowHeight).width(2.dp))
        }
    }
}
