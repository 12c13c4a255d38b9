/*
 * Draws a tappable card that sums up one complex order's status: a header row with the symbol,
 * status glyphs and timestamps, a price row, the order legs, and, when this order is the selected
 * one, the order actions view. Tapping flips a card-local saved flag, and handleSelection then
 * either records this order in the shared ManageOrderStatusActionsModel or clears its selection.
 * isSelected reads that shared selection back during composition, so a card shows actions only
 * while the model's selected value equals its own order status.
 */
package com.zendebex.app.scenes.order.viewComplex

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.trade.model.OrderStatus
import com.cylania.trade.util.SecurityEntriesUtil
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.order.orderstatus.ManageOrderStatusActionsModel
import com.zendebex.app.scenes.trade.bracketOrder.OrderStatusModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrder.views.BracketOrderLegs
import com.zendebex.app.scenes.trade.bracketOrder.views.containerHeaderRowModifier
import com.zendebex.app.scenes.trade.bracketOrder.views.summaryBorderStroke
import com.zendebex.app.scenes.trade.bracketOrder.views.summaryTextStyle
import com.zendebex.app.scenes.useractivity.orders.view.OrderStatusActionsView
import com.zendebex.app.util.stringResourceForId

import tasty.icon.TastyworksIcon

@Composable
fun OrderStatusOverview(
        model: OrderStatusModel,
        manageOrderStatusActionsModel: ManageOrderStatusActionsModel
) {
    // rememberSaveable keeps the toggle across recomposition and saved-state restoration, but the
    // flag belongs only to this card and is not updated when the model's selection is changed
    // elsewhere.
    val showActionState = rememberSaveable { mutableStateOf(false) }

    // Clipping comes before the border so both follow the 4.dp rounded shape; with no header
    // background colour the border is transparent.
    Column(
            Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .border(summaryBorderStroke(model.complexOrderHeaderModel.backgroundColor ?: Color.Transparent))
                    .clickable(onClick = {
                        // Tapping the card toggles the order actions for this order
                        showActionState.value = !showActionState.value
                        handleSelection(
                            showActionState,
                            manageOrderStatusActionsModel,
                            model.orderStatus
                        )
                    })
    ) {
        // showIcon is true here, so the header also draws its trailing icon glyph.
        ComplexOrderOverviewContainerHeader(model, showIcon = true)
        Spacer(Modifier.padding(top = 8.dp))
        ComplexOrderOverviewPriceView(model)
        // The legs are always drawn with BracketOrderType.Profit in this card.
        BracketOrderLegs(model.complexOrderLegsModel, BracketOrderType.Profit)

        // This check reads selected.value during composition, so the actions view appears or
        // disappears as the shared selection changes.
        if (isSelected(manageOrderStatusActionsModel, model.orderStatus)) {
            // The custody flag comes from SecurityEntriesUtil.isCrypto applied to the order's
            // legs, which may be null when orderStatus is null.
            OrderStatusActionsView(
                manageOrderStatusActionsModel.orderStatusActionGroupsState,
                manageOrderStatusActionsModel.noActionsVisibleState,
                showZHCustody = SecurityEntriesUtil.isCrypto(model.orderStatus?.orderStatusLegs),
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
    }
}

/**
 * Expects the flag to have been flipped already and acts on the new value. When it is true, the
 * model is told about the click before the status is stored as selected. When it is false, the
 * selection is cleared without calling onOrderStatusClicked.
 */
internal fun handleSelection(
    showActionState: MutableState<Boolean>,
    manageOrderStatusActionsModel: ManageOrderStatusActionsModel,
    orderStatus: OrderStatus?
) {
    if (showActionState.value) {
        manageOrderStatusActionsModel.onOrderStatusClicked(orderStatus)
        manageOrderStatusActionsModel.selected.value = orderStatus
    } else {
        manageOrderStatusActionsModel.selected.value = null
    }
}

/**
 * The null check means a null status never counts as selected. For example, with selected = null
 * and status = null the result is false, although plain equality would give true.
 */
@Composable
internal fun isSelected(
    manageOrderStatusActionsModel: ManageOrderStatusActionsModel,
    status: OrderStatus?
) = manageOrderStatusActionsModel.selected.value != null && manageOrderStatusActionsModel.selected.value == status

/**
 * Lays out up to three groups spread by SpaceBetween: the market price, a centred stop/limit pair,
 * and the time-in-force label with its value.
 */
@Composable
internal fun ComplexOrderOverviewPriceView(model: OrderStatusModel) {
    Row(
            Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // When the market price is blank it is left out, so SpaceBetween has only two children and
        // the stop/limit group moves to the start edge.
        if (!model.marketPrice.value.isBlank()) {
            Text(
                    text = model.marketPrice.value,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = summaryTextStyle()
            )
        }

        Row(horizontalArrangement = Arrangement.Center) {
            // The stop price is shown only when it is non-blank, while the limit price is always
            // drawn, even if it is empty.
            if (!model.stopPrice.isBlank()) {
                Text(
                    text = model.stopPrice,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = summaryTextStyle()
                )
            }

            Text(
                text = model.limitPrice,
                modifier = Modifier.align(Alignment.CenterVertically),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = summaryTextStyle()
            )
        }

        // The time-in-force label is drawn in the secondary text colour and its value in the
        // primary colour, so the two can be told apart.
        Row {
            Text(
                    buildAnnotatedString {
                        withStyle(
                                SpanStyle(
                                        color = AppTheme.appColors.colorTextIconGeneralSecondary
                                )
                        ) {
                            append(stringResourceForId(id = R.string.tif))
                        }
                    },
                    modifier = Modifier
                            .padding(start = 8.dp, end = 4.dp)
                            .align(Alignment.CenterVertically),
                    style = summaryTextStyle()
            )
            // The value uses small525 with a fixed 16.sp line height and is cut to one ellipsized
            // line.
            Text(
                    text = model.tif.value,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = defaultFontStyle(AppTypography.Typography.small525)
                            .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary, lineHeight = 16.sp)
            )
        }
    }
}

/**
 * showIcon defaults to false, so callers must opt in to the trailing icon.
 */
@Composable
internal fun ComplexOrderOverviewContainerHeader(model: OrderStatusModel, showIcon: Boolean = false) {
    // When the header has a background colour, the modifier built from it replaces the default
    // chain entirely. In that case the fillMaxWidth and 8.dp padding below are not applied.
    val containerRowModifier = model.complexOrderHeaderModel.backgroundColor?.let {
        containerHeaderRowModifier(it)
    }
    // The elvis operator covers the whole fillMaxWidth().padding(...) chain, because member calls
    // bind tighter than ?:.
    Row(
            containerRowModifier ?: Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, top = 8.dp),
            Arrangement.SpaceBetween
    ) {
        Text(
            model.symbolTitle,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = defaultFontStyle(AppTypography.Typography.medium525)
                    .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary)
        )
        Row(
                modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            // The filled actions glyph appears only while showSecondaryOrderStatusState is true,
            // ahead of the status glyph.
            if (model.complexOrderHeaderModel.showSecondaryOrderStatusState.value) {
                Text(
                        TastyworksIcon.ACTIONS_FILLED.toString(),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        fontSize = AppTypography.FontSize.large,
                        fontFamily = AppTypography.FontFamily.zendebexIcons,
                        textAlign = TextAlign.Center,
                        style = TextStyle(color = AppTheme.appColors.colorTextIconGeneralBlueSubtle)
                )
            }
            // The status glyph is text drawn in the icon font, and its colour comes from its own
            // state value, so both update on recomposition.
            Text(
                    model.complexOrderHeaderModel.orderStatusStateIcon.value,
                    modifier = Modifier
                            .padding(end = 5.dp)
                            .align(Alignment.CenterVertically),
                    fontSize = AppTypography.FontSize.large,
                    fontFamily = AppTypography.FontFamily.zendebexIcons,
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = model.complexOrderHeaderModel.orderStatusStateIconColor.value)
            )
            Text(
                model.complexOrderHeaderModel.timeStamps.value,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = defaultFontStyle(AppTypography.Typography.small525)
                        .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary, textAlign = TextAlign.Center)
            )
            // A null header icon falls back to an empty string, but the 5.dp start padding is
            // still applied.
            if (showIcon) {
                Text(
                    model.complexOrderHeaderModel.icon ?: "",
                        modifier = Modifier.padding(start = 5.dp),
                        fontSize = AppTypography.FontSize.large,
                        fontFamily = AppTypography.FontFamily.zendebexIcons,
                        textAlign = TextAlign.Center,
                        style = TextStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)
                )
            }
        }
    }
}
