package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.options.table.StrikeSelectedIndicatorModel
import kotlin.math.roundToInt

private val rowHeight = 36.dp

@Composable
@ExperimentalMaterialApi
fun BoxScope.StrikeSelectedIndicator(
    strikeSelectedModel: StrikeSelectedIndicatorModel,
    alignment: Alignment = Alignment.CenterStart,
    boxWidth: Dp,
    zIndexState: MutableState<Float>,
    row: (@Composable () -> Unit),
    onMoved: (Int) -> Boolean,
    isDragOutOfBound: (Int) -> Boolean,
    isSelectedByUser: State<Boolean>,
    onDelete: () -> Unit,
    onClick:() -> Unit,
    onDoubleTap:() -> Unit,
) {
    // Vertical drag offset of the indicator in pixels
    var offsetY by remember {
        mutableStateOf(0f)
    }

    val density = LocalDensity.current
    val rowHeightPx = with(density) {
        rowHeight.toPx()
    }
    val swipeableState = rememberSwipeableState(initialValue = 0)
    val deleteActionWidth = 76.dp
    val swipeThreshold = with(density) {
        deleteActionWidth.toPx()
    }
    // Two swipe states: 0 is closed, and 1 is open by the width of the delete button, in pixels.
    val anchors = mapOf(0f to 0, swipeThreshold to 1)
    // The z-index captured at composition is restored when the drag ends and when this composable
    // leaves composition.
    val oldZIndexValue = zIndexState.value
    // Keyed on the state object, so swapping in a different zIndexState restores the old one
    // before tracking the new one.
    DisposableEffect(zIndexState) {
        onDispose {
            zIndexState.value = oldZIndexValue
        }
    }
    // The indicator covers 56% of the box width. Example: a 300dp box gives a 168dp indicator.
    val indicatorWidth = 0.56f * boxWidth
    val deleteActionZIndex = remember {
        mutableStateOf(0f)
    }

    Box(
        modifier = Modifier
            .width(indicatorWidth)
            .height(rowHeight)
            .align(alignment),
    ) {
        // The row is drawn in a fixed box underneath, so it stays in place while the indicator
        // above is dragged or swiped.
        row()
    }

    Box(
        modifier = Modifier
            .align(alignment)
            .width(indicatorWidth)
            .height(rowHeight)
            .offset {
                IntOffset(
                    swipeableState.offset.value.roundToInt(),
                    offsetY.roundToInt(),
                )
            }
            .draggable(
                state = rememberDraggableState { delta ->
                    // Row index the indicator would land on after this delta
                    val rounding = if ((offsetY + delta) / rowHeightPx > 0f) 0.5f else -0.5f
                    // Rounds half a row away from zero before snapping, so the index checked here
                    // is one row further out than a plain round. Example with a 36px row: an
                    // offset of 20px gives 20/36 + 0.5 ≈ 1.06, which rounds to 1.
                    val targetIndex = ((offsetY + delta) / rowHeightPx + rounding).roundToInt()
                    // A rejected delta is dropped, not clamped, so the indicator stays where it
                    // was instead of sliding to the edge.
                    if (!isDragOutOfBound(targetIndex)) {
                        offsetY += delta
                    }
                },
                orientation = Orientation.Vertical,
                enabled = !strikeSelectedModel.isEditOrder(),
                onDragStarted = {
                    zIndexState.value = 10f
                    swipeableState.snapTo(0)
                },
                onDragStopped = {
                    // Snap to the nearest row and report the move
                    val movedRows = (offsetY / rowHeightPx).roundToInt()
                    offsetY = movedRows * rowHeightPx
                    if (movedRows == 0) {
                        // No row change means no move is reported; only the raised z-index set at
                        // drag start is undone.
                        zIndexState.value = oldZIndexValue
                    } else if (!onMoved(movedRows)) {
                        // The move was refused by onMoved, so the indicator returns to its
                        // starting row.
                        offsetY = 0f
                        zIndexState.value = oldZIndexValue
                    }
                },
            )
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = !strikeSelectedModel.isEditOrder(),
                thresholds = { _, _ -> FractionalThreshold(0.5f) },
            )
            .pointerInput("onTapLegGestures") {
                detectTapGestures(
                    onDoubleTap = { onDoubleTap() },
                    onTap = { onClick() },
                )
            },
    ) {
        Box(
            modifier = Modifier
                .align(alignment)
                .height(rowHeight)
                .width(indicatorWidth)
                .border(BorderStroke(2.dp, strikeSelectedModel.color)),
        ) {
            Box(
                modifier = Modifier
                    .align(alignment)
                    .width(36.dp)
                    .fillMaxHeight()
                    .background(strikeSelectedModel.color),
            ) {
                Text(
                    text = strikeSelectedModel.quantity,
                    modifier = Modifier.align(Alignment.Center),
                    style = AppTypography.Typography.small650.strikeSelectorQuantityTextStyle().copy(
                        color = AppTheme.appColors.colorTextIconGeneralInverted,
                    ),
                )
            }
        }

        // The selection highlight is redrawn whenever isSelectedByUser changes, and it follows the
        // shared z-index.
        if (isSelectedByUser.value) {
            Box(
                modifier = Modifier
                    .background(
                        Brush.sweepGradient(
                            listOf(
                                AppTheme.appColors.colorBorderSemanticInteractionSelected,
                                AppTheme.appColors.colorBorderSemanticInteractionSelected,
                            )
                        ),
                        RoundedCornerShape(4.dp),
                        0.065f,
                    )
                    .fillMaxWidth()
                    .height(rowHeight)
                    .zIndex(zIndexState.value)
                    .border(BorderStroke(1.dp, AppTheme.appColors.colorBorderSemanticInteractionSelected)),
            )
        }
        if (strikeSelectedModel.isEditOrder()) {
            ReplaceOrderIndicator(boxWidth, alignment, indicatorWidth, strikeSelectedModel)
        }
    }

    // The delete button exists only while the indicator is swiped right, so a closed row has no
    // hidden tappable button.
    if (swipeableState.offset.value > 0f) {
        deleteActionZIndex.value = 1F
        Box(
            modifier = Modifier
                .offset {
                    IntOffset(
                        swipeableState.offset.value.roundToInt(),
                        0,
                    )
                }
                .offset(x = deleteActionWidth * -1)
                .height(rowHeight)
                .width(deleteActionWidth)
                .zIndex(deleteActionZIndex.value),
        ) {
            Button(
                onClick = onDelete,
                modifier = Modifier
                    .heightIn(min = rowHeight)
                    .width(deleteActionWidth)
                    .align(Alignment.CenterStart)
                    .padding(end = 1.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.appColors.colorBackgroundButtonRed,
                ),
            ) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
            }
        }
    } else {
        deleteActionZIndex.value = 0F
    }
}
