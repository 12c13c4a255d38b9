package com.zendebex.app.scenes.trade.options.table.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.OptionsTableChainRowModel
import com.zendebex.app.scenes.trade.options.table.StrikePositionsModel

const val ORDER_LEG_WEIGHT = 0.56f

private val OPTIONS_TABLE_ROW_LARGE_PADDING_FROM_MIDDLE = 25.dp
private val rowHeight = 36.dp
private val replaceIndicatorSize = 16.dp

@Composable
private fun BoxScope.CallPositionIndicator(
    state: State<StrikePositionsModel>
) {
    // Remembers the State holder itself, not its value, so reads of .value below still see each
    // new model emitted into the same State.
    val strikePositionsModel = remember { state }
    Row(
        modifier = Modifier
            .height(rowHeight)
            .align(Alignment.CenterStart)
            .clickable {
                // The click handler is optional; when it is null, taps do nothing.
                strikePositionsModel.value.onCallPositionsIndicatorClicked?.invoke()
            }
    ) {
        // The colored edge bar is drawn only when a color is set; without it the row starts
        // directly with the 8dp gap.
        strikePositionsModel.value.callIndicatorColor?.let { callIndicatorColor ->
            Spacer(
                modifier = Modifier
                    .background(callIndicatorColor)
                    .height(rowHeight)
                    .width(2.dp)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(24.dp)
                .background(
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    shape = RoundedCornerShape(4.dp)
                )
                .align(Alignment.CenterVertically)
                .border(
                    width = 1.dp,
                    color = if (strikePositionsModel.value.isCallPositionSelected)
                        AppTheme.appColors.colorBorderSemanticInteractionSelected
                    else Color.Transparent,
                    shape = RoundedCornerShape(4.dp)
                )
        ) {
            // With no quantity the bordered box is still drawn, just empty.
            strikePositionsModel.value.callQuantity?.let { callQuantity ->
                Text(
                    text = callQuantity,
                    modifier = Modifier.align(Alignment.Center),
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = AppTypography.Typography.xSmall400.copy(
                        color = AppTheme.appColors.colorTextIconGeneralPrimary,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp
                    )
                )
            }
        }
    }
}

/**
 * The lint warning is suppressed because this composable reads state that changes often during
 * composition.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
private fun BoxScope.CallRow(
    model: OptionsTableChainRowModel,
    height: Dp,
    boxWidth: Dp
) {
    val rowScrollState = createOptionsTableRowState()
    // Captured once on first composition; a later model passed to this row keeps the shading state
    // of the first one.
    val shouldDisplayShadedItmCall = remember { model.shouldDisplayShadedItmCall }
    // Scrolling snaps cells to the start of the row
    val snapLayoutInfoProvider = remember(rowScrollState) {
        SnapLayoutInfoProvider(rowScrollState, SnapPosition.Start)
    }
    LazyRow(
        modifier = Modifier
            .height(height)
            .align(Alignment.CenterStart)
            .width(boxWidth / 100f * 46f)
            .padding(
                start = OPTIONS_TABLE_ROW_HORIZONTAL_PADDING,
                end = OPTIONS_TABLE_ROW_LARGE_PADDING_FROM_MIDDLE,
                bottom = 1.dp
            )
            .background(
                color = if (shouldDisplayShadedItmCall.value)
                    AppTheme.appColors.colorBackgroundGeneralSurface03
                else AppTheme.appColors.colorBackgroundGeneralSurface02
            ),
        state = rowScrollState,
        flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
    ) {
        // Keys come from each cell's id, so ids must be unique within the row or LazyRow throws on
        // duplicates.
        val modelCells = model.callCells()
        items(
            count = modelCells.size,
            key = { index -> modelCells[index].id }
        ) { index ->
            CallRowContent(
                cell = modelCells[index],
                rowHeight = height,
                shouldDisplayShadedItmCall = shouldDisplayShadedItmCall
            )
        }
    }
}
