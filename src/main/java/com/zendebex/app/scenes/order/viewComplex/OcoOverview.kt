/*
 * Draws a group of orders as an orange-bordered card with a header row, a column of order entries
 * and a vertical connector beside them. OcoOverviewContainer measures the height of the entries
 * column and passes it to ConnectionLine, so the connector spans the entries. OcoOverviewContent
 * fills the container with one OrderStatusOverview per model, all sharing one actions model.
 */
package com.zendebex.app.scenes.order.viewComplex

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusModel
import com.zendebex.app.scenes.trade.bracketOrder.views.containerHeaderRowModifier
import com.zendebex.app.scenes.trade.bracketOrder.views.summaryBorderStroke

@Composable
fun OcoOverviewContainer(headerTitle: String, contents: @Composable ColumnScope.() -> Unit){
    // Holds the last measured pixel height of the entries column. It starts at 0, so the first
    // frame draws the connector at zero height; the onSizeChanged write then recomposes
    // ConnectionLine with the real height.
    val connectionContentLinePx = remember {
        mutableIntStateOf(0)
    }

    Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .border(summaryBorderStroke(AppTheme.appColors.colorTextIconGeneralOrange))
    ) {
        OcoPositionEntryHeader(headerTitle)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .wrapContentHeight()
        ) {
            // The 92f and 8f weights split the row width in proportion. For example, with 300 px
            // available, the entries get 276 px and the connector gets 24 px.
            Column(
                modifier = Modifier
                    .weight(92f)
                    // The measured height of the contents sizes the connection line beside them
                    .onSizeChanged {
                        // This fires again whenever the entries change size, for example when an
                        // entry is added, so the connector keeps the same height as the entries.
                        connectionContentLinePx.intValue = it.height
                    },
                verticalArrangement = Arrangement.spacedBy(
                    space = 8.dp
                )) {
                contents()
            }

            ConnectionLine(
                height = connectionContentLinePx.intValue
            )
        }
    }
}

/**
 * Declared on RowScope so that weight(8f) can share the row with the 92f entries column. The pixel
 * height becomes dp at the current density; for example, 300 px at density 2.0 gives 150 dp.
 * Arrangement.Center places the top piece, the badge and the bottom piece in the middle of that
 * height.
 */
@Composable
private fun RowScope.ConnectionLine(height: Int){
    Column(
        modifier = Modifier
            .weight(8f)
            .height(with(LocalDensity.current) { height.toDp() }),
        verticalArrangement = Arrangement.Center
    ) {

        Icon(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.connection_line_top),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralOrange
        )

        // The start-only 8 dp padding shifts the rounded badge right, and its icon is aligned to
        // the end of the box.
        Box(
            modifier = Modifier
                .padding(8.dp, 0.dp, 0.dp, 0.dp)
                .background(
                    color = AppTheme.appColors.colorBackgroundAccentOrange01,
                    shape = RoundedCornerShape(4.dp)
                )
        ){
            Icon(
                modifier = Modifier
                    .size(18.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_cancelled_order_filter),
                contentDescription = null,
                tint = AppTheme.appColors.colorTextIconGeneralInverted
            )
        }

        Icon(
            modifier = Modifier,
            painter = painterResource(id = R.drawable.connection_line_bottom),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralOrange,
        )
    }
}

/**
 * SpaceBetween pushes the title and the icon to opposite ends of the row. The text aligns itself
 * to the vertical centre even though the row aligns its children to the top.
 */
@Composable
private fun OcoPositionEntryHeader(symbol: String){
    Row(
        modifier = containerHeaderRowModifier(AppTheme.appColors.colorTextIconGeneralOrange),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            text = symbol,
            style = defaultFontStyle(AppTypography.Typography.medium525).copy(color = AppTheme.appColors.colorTextIconGeneralInverted)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_cancelled_order_filter),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralInverted
        )
    }
}

/**
 * Models are rendered in list order. An empty list leaves the entries column with no height, so
 * the connector is given zero height as well.
 */
@Composable
fun OcoOverviewContent(
    orderStatusModels: List<OrderStatusModel>,
    manageOrderStatusActionsModel: ManageOrderStatusActionsModel
){
    OcoOverviewContainer(
        headerTitle = ""
    ){
        // Every entry receives the same manageOrderStatusActionsModel instance, so actions from
        // any entry go through one model.
        orderStatusModels.forEach { model ->
            OrderStatusOverview(
                model = model,
                manageOrderStatusActionsModel = manageOrderStatusActionsModel
            )
        }
    }
}
