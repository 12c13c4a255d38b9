package com.zendebex.app.scenes.trade.options.table.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel
import com.zendebex.app.scenes.trade.options.table.StrikeSelectedIndicatorModel

internal val rowHeight = 36.dp
private val replaceIndicatorSize = 16.dp

/**
 * The list state is read directly during composition; the lint check for frequently changing state
 * reads is silenced here.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
private fun BoxScope.PutRow(
    model: OptionsTableChainRowModel,
    boxHeight: Dp,
    boxWidth: Dp,
) {
    val listState = createOptionsTableRowState()
    // The state is remembered once with no keys, so a later model passed in does not replace which
    // state is observed.
    val shouldDisplayShadedItmPut by remember { model.shouldDisplayShadedItmPut }
    // Snaps the horizontally scrolled put cells to the center position
    val snappingLayout = remember(listState) { SnapLayoutInfoProvider(listState, SnapPosition.Center) }
    val flingBehavior = rememberSnapFlingBehavior(snappingLayout)
    LazyRow(
        modifier = Modifier
            .height(boxHeight)
            .align(Alignment.CenterEnd)
            .width(boxWidth / 100 * 46f)
            .padding(
                start = OPTIONS_TABLE_ROW_LARGE_PADDING_FROM_MIDDLE,
                top = 0.dp,
                end = OPTIONS_TABLE_ROW_HORIZONTAL_PADDING,
                bottom = 1.dp
            )
            .background(
                if (shouldDisplayShadedItmPut) {
                    AppTheme.appColors.colorBackgroundGeneralSurface03
                } else {
                    AppTheme.appColors.colorBackgroundGeneralSurface02
                }
            ),
        state = listState,
        flingBehavior = flingBehavior
    ) {
        val cells = model.putCells()
        // Keys come from cell ids, so ids must be unique within the row or LazyRow will throw;
        // stable ids keep scroll position across updates.
        items(count = cells.size, key = { index -> cells[index].id }) { index ->
            CreateRelativeBox(
                width = rowHeight,
                height = boxHeight,
                content = { OptionsTableOptionCell(cells[index], isShaded = shouldDisplayShadedItmPut) }
            )
        }
    }
}

private val OPTIONS_TABLE_ROW_LARGE_PADDING_FROM_MIDDLE = 25.dp


@Composable
fun ReplaceOrderIndicator(
    boxWidth: Dp,
    alignment: Alignment,
    width: Dp,
    strikeSelectedModel: StrikeSelectedIndicatorModel,
) {
    Box(
        modifier = Modifier
            .height(rowHeight)
            .width(boxWidth)
            .offset(
                y = -(replaceIndicatorSize / 2),
                x = if (alignment == Alignment.CenterEnd) {
                    -(replaceIndicatorSize / 2)
                } else {
                    // Left-aligned indicators sit half their size before the given width, so the
                    // circle straddles that edge; CenterEnd ones straddle the start edge.
                    width - (replaceIndicatorSize / 2)
                }
            )
    ) {
        Box(
            modifier = Modifier
                .size(replaceIndicatorSize)
                .border(
                    width = 1.dp,
                    color = strikeSelectedModel.color,
                    shape = CircleShape
                )
                .background(
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    shape = CircleShape
                )
        ) {
            Text(
                text = stringResource(id = R.string.replace_letter),
                modifier = Modifier.align(Alignment.Center),
                style = AppTypography.Typography.xSmall650.strikeSelectorQuantityTextStyle().copy(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )
            )
        }
    }
}

@Composable
fun StandardDeviationIndicator(
    label: String,
    offsetLabelUp: Boolean = false,
) {
    // The minimum height keeps the indicator at least one chain row tall even with a short label.
    Row(
        modifier = Modifier
            .heightIn(min = rowHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .offset(y = if (offsetLabelUp) -8.dp else 0.dp),
            style = AppTypography.Typography.xSmall400.copy(
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                lineHeight = 14.sp
            )
        )
        // Dashes are 8px drawn then 4px gap, in pixels rather than dp, with no phase shift.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 4f), 0f)
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(start = 4.dp),
            onDraw = {
                drawLine(
                    color = AppTheme.appColors.colorTextIconGeneralBlue,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                    pathEffect = pathEffect
                )
            }
        )
    }
}
