/*
 * Renders a bordered summary card for a linked pair of orders: a header row with the trigger ratio
 * beside a link glyph, then a list of order status entries. PairsOverviewModel supplies both
 * parts, triggerRatio for the header and baseOverviewModel.orderStatusModels for the list. The
 * same ManageOrderStatusActionsModel is passed to each OrderStatusOverview entry. The private
 * no-argument DashedDivider fixes color and dash settings so all separators match.
 */
package com.zendebex.app.scenes.order.viewComplex

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.DashedDivider
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel
import com.zendebex.app.scenes.trade.bracketOrder.PairsOverviewModel
import com.zendebex.app.scenes.trade.bracketOrder.views.containerHeaderRowModifier
import com.zendebex.app.scenes.trade.bracketOrder.views.summaryBorderStroke

import tasty.icon.TastyworksIcon

// Separator drawn between consecutive order status entries
@Composable
private fun DashedDivider() =
    DashedDivider(
        AppTheme.appColors.colorTextIconGeneralBlue,
        10f,
        10f,
        2.dp,
        4f
    )

@Composable
fun PairsOverviewContent(
    model: PairsOverviewModel,
    manageOrderStatusActionsModel: ManageOrderStatusActionsModel
) {
    // Padding comes before clip and border, so the card is inset 8dp from its parent, and its
    // content is clipped to the 4dp rounded corners.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(summaryBorderStroke(AppTheme.appColors.colorTextIconGeneralBlue)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween places the ratio at the start and the link glyph at the end of the header.
        Row(
            modifier = containerHeaderRowModifier(AppTheme.appColors.colorBackgroundAccentBlue01),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The ratio string is shown as the model gives it, with no formatting here.
            Text(
                model.triggerRatio,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = defaultFontStyle(AppTypography.Typography.medium525).copy(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )
            )
            // The icon is drawn as a glyph from the icon font, so it needs the zendebexIcons
            // family to render rather than show a raw character.
            Text(
                text = TastyworksIcon.LINKED.toString(),
                modifier = Modifier.padding(start = 5.dp),
                fontSize = AppTypography.FontSize.large,
                fontFamily = AppTypography.FontFamily.zendebexIcons,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )
            )
        }

        // Entries are composed lazily as they come into view and fill the card's width.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            val orderStatusModels = model.baseOverviewModel.orderStatusModels
            itemsIndexed(orderStatusModels) { index, orderStatusModel ->
                OrderStatusOverview(orderStatusModel, manageOrderStatusActionsModel)
                // This draws dividers only between entries: with three entries, lastIndex is 2, so
                // only indices 0 and 1 get one. A single entry gets no divider, and an empty list
                // draws nothing.
                if (index < orderStatusModels.lastIndex) {
                    DashedDivider()
                }
            }
        }
    }
}
