/*
 * Compose UI for choosing a closing order type: a fixed header, then one bordered card-like button
 * for each item, in list order. Each button shows the item's label with a right arrow, and below
 * that a preview row for every security leg. The order util extensions turn each leg into a
 * PublicOrderOptionLikeLegModel, and its action color is resolved from a resource inside
 * composition. A tap only calls the item's onClick, and these functions keep no state of their
 * own.
 */
package com.zendebex.app.scenes.positions.manage.selectOrderType

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.trade.model.SecurityEntry
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.order.util.callOrPut
import com.zendebex.app.scenes.order.util.expirationDateAndDte
import com.zendebex.app.scenes.order.util.formattedAbbreviatedActionString
import com.zendebex.app.scenes.order.util.quantityMagnitude
import com.zendebex.app.scenes.order.util.strikePrice
import com.zendebex.app.scenes.tastylive.PublicOrderOptionLikeLegModel
import com.zendebex.app.view.PublicOrderOptionLikeLeg

import tasty.icon.TastyworksIcon

/**
 * Renders the list of order-type options shown when selecting a closing order type.
 */
@Composable
fun SelectOrderTypeItemsView(model: SelectOrderTypeModel) {
    Column {
        Header()
        Spacer(modifier = Modifier.height(10.dp))
        // With an empty list only the header and its spacer appear. An 8dp spacer also follows the
        // last item.
        model.items.forEach { item ->
            SelectOrderTypeItem(item)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
private fun Header() {
    Text(
        text = "Select closing order type",
        style = AppTypography.Typography.small525.copy(lineHeight = 16.sp, color = AppTheme.appColors.colorTextIconGeneralSecondary),
    )
}

@Composable
private fun SelectOrderTypeItem(model: SelectOrderTypeItemModel) {
    val shape = RoundedCornerShape(4.dp)
    // The whole card is the button, so a tap on the label, the arrow or any leg preview fires the
    // same onClick.
    Button(
        onClick = { model.onClick() },
        modifier = Modifier.wrapContentHeight().fillMaxWidth().border(1.dp, AppTheme.appColors.colorBorderGeneralNeutral01, shape),
        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface02),
    ) {
        Column {
            Row {
                Text(
                    text = model.label,
                    style = AppTypography.Typography.medium525.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary, lineHeight = 20.sp),
                )
                // Inside the Row, the weighted spacer takes the leftover width, which pushes the
                // arrow to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                TastyworksIcon.ARROW_RIGHT.ToCompose(color = AppTheme.appColors.colorTextIconGeneralSecondary)
            }
            Spacer(modifier = Modifier.height(8.dp))
            OrderLegsView(model)
        }
    }
}

@Composable
private fun OrderLegsView(model: SelectOrderTypeItemModel) {
    Column {
        model.legs.forEach { leg ->
            PublicOrderOptionLikeLeg(model = leg.legModel(), true, true)
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
private fun SecurityEntry.legModel(): PublicOrderOptionLikeLegModel {
    // The first element is used as the expiration date and the second as days to expiration.
    val dates = expirationDateAndDte()
    // The first element is the abbreviated action text, and the second is a color resource id that
    // is resolved below.
    val actions = formattedAbbreviatedActionString()
    return PublicOrderOptionLikeLegModel(
        expirationDate = dates.first,
        daysToExpiration = dates.second,
        strikePrice = strikePrice(),
        optionType = callOrPut(),
        quantity = quantityMagnitude(),
        includeAction = true,
        action = actions.first,
        actionColor = colorResource(actions.second),
    )
}
