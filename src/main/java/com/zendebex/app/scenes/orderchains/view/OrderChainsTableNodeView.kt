/*
 * Renders one node of the order-chains table as a clickable card. The card has a dashed vertical
 * line on the left, a header with description, time and cost, then one row per leg, with an
 * optional futures expiration label before the shared option-like leg view. The node model's
 * selection flag sets the border colour. A click reports the node to the caller and, while
 * manage-positions is visible, scrolls the list to this node's index. Values come from Compose
 * state holders, so changes to them recompose the card.
 */
package com.zendebex.app.scenes.orderchains.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.orderchains.OrderChainNodeHeaderModel
import com.zendebex.app.scenes.orderchains.OrderChainTableNodeModel
import com.zendebex.app.view.PublicOrderOptionLikeLeg
import kotlinx.coroutines.launch

@Composable
private fun DashedLine() {
    // Equal 10px dashes and gaps with phase 0, so the line starts with a dash at the top.
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(
            10.0f,
            10.0f
        ),
        phase = 0f
    )
    // The start padding sits inside the 10.dp width, so the drawing area is 10.dp minus that
    // padding. fillMaxHeight can only take the card's height because the parent Row measures at
    // IntrinsicSize.Min.
    Canvas(
        modifier = Modifier
            .fillMaxHeight()
            .width(10.dp)
            .padding(start = CHAINS_FILTER_TOTALS_HEADER_H_PADDING)) {

        // The stroke is centred on x = size.width and is as wide as the area, so half of it lies
        // past the right edge of the canvas.
        drawLine(
            color = AppTheme.appColors.colorBorderGeneralNeutral01,
            start = Offset(x = size.width, y = 0f),
            end = Offset(x = size.width, y = size.height),
            strokeWidth = size.width,
            pathEffect = pathEffect
        )
    }

}

@Composable
private fun OrderChainsNodeHeader(model: OrderChainNodeHeaderModel) {
    // A Box does not measure its children against each other, so long texts at start, centre and
    // end can overlap.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        Text(
            text = model.description.state.value,
            style = AppTypography.Typography.small525.orderChainsHeaderTextStyle().copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            ),
            modifier = Modifier.align(Alignment.CenterStart),
        )
        // Centred across the full width; the 8.dp end padding nudges it slightly left of true
        // centre.
        Text(
            text = model.occurredAt.state.value,
            style = AppTypography.Typography.small400.orderChainsHeaderTextStyle().copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            ),
            modifier = Modifier.align(Alignment.Center).padding(end = 8.dp)
        )
        // Unlike the other two texts, the cost keeps the style's own colour.
        Text(
            text = model.cost.value,
            style = AppTypography.Typography.small400.orderChainsHeaderTextStyle(),
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}


@Composable
fun OrderChainsTableNode(
    nodeModel: OrderChainTableNodeModel,
    listState: LazyListState,
    index: Int,
    onClickPosition: (OrderChainTableNodeModel) -> Unit,
    isManagePositionsVisible: State<Boolean>
) {
    val coroutineScope = rememberCoroutineScope()

    // Both states use a 1.dp stroke; only the colour changes, and Unspecified leaves the
    // unselected border without a visible colour.
    val borderColor = if (nodeModel.isSelected.value) {
        BorderStroke(1.dp, AppTheme.appColors.colorBorderSemanticInteractionSelected)
    } else {
        BorderStroke(1.dp, Color.Unspecified)
    }

    // Every captured value is a key, so the handler is rebuilt only when one of them changes.
    val onNodeSelected = remember(onClickPosition, nodeModel, isManagePositionsVisible, coroutineScope, listState, index) {{
        onClickPosition(nodeModel)

        // Visibility is read when the click happens, not when the card is composed.
        if (isManagePositionsVisible.value) {
            coroutineScope.launch {
                // scrollToItem suspends, so it runs in a scope tied to this composable's lifetime.
                listState.scrollToItem(index)
            }
        }
    }}

    Row(
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface02)
            .height(IntrinsicSize.Min)
            .clickable(onClick = onNodeSelected)
            .border(borderColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        DashedLine()

        // The start inset is twice the header padding, which leaves a gap after the dashed line.
        Column(
            modifier = Modifier
                .padding(
                    start = CHAINS_FILTER_TOTALS_HEADER_H_PADDING * 2,
                    end = CHAINS_FILTER_TOTALS_HEADER_H_PADDING,
                    top = 12.dp,
                    bottom = 12.dp
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OrderChainsNodeHeader(nodeModel.nodeHeaderModel)

            for (leg in nodeModel.nodeLegModels) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The expiration label is added only when the leg has one; otherwise the leg
                    // view starts the row.
                    leg.futuresExpiration?.let {
                        Text(
                            text = it,
                            style = AppTypography.Typography.small525.orderChainsHeaderTextStyle().copy(
                                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                                fontWeight = AppTypography.FontWeight.W525
                            ),
                            modifier = Modifier.padding(end = 8.dp)
                        )
                    }

                    // Each leg's content comes from the shared leg view; the only addition here is
                    // the label before it.
                    PublicOrderOptionLikeLeg(leg, true, true)


                }
            }
        }
    }
}
