/*
 * Renders one bordered section of a bracket order entry screen, made of a colored header, price
 * detail rows, the order legs and an entry form. BracketOrderEntryContainer stacks these parts in
 * a Column, and the header model's color serves as both the border color and the header
 * background. The complex order type comes from the view model's complexOrderType state.
 * PriceDetailsView uses it to pick an OTOCO or OCO price layout, and each layout maps the step to
 * string-resource titles before handing titles and values to PriceDetailsContent. ContentView
 * chooses the entry form from the step, the complex order type and the screen orientation.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import android.annotation.SuppressLint

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylania.trade.model.ComplexOrderType
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.trade.bracketOrder.BracketEntryContainerHeaderModel
import com.zendebex.app.scenes.trade.bracketOrder.ComplexOrderLegModel
import com.zendebex.app.scenes.trade.bracketOrder.PriceDetailsModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode

/**
 * The parts are drawn top to bottom with no spacing between them. priceDetailsModel must hold at
 * least one item when the complex type is OTOCO or OCO, because PriceDetailsView indexes it at 0
 * and would throw on an empty list.
 */
@Composable
fun BracketOrderEntryContainer(
    bracketViewModel: BracketOrderViewModel,
    headerModel: BracketEntryContainerHeaderModel,
    priceDetailsModel: List<PriceDetailsModel>,
    legsModel: List<ComplexOrderLegModel>,
    step: BracketOrderType
) {
    Column(modifier = containerColumnModifier(headerModel.color)
        .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        BracketOrderEntryContainerHeader(model = headerModel)
        PriceDetailsView(
            complexType = bracketViewModel.complexOrderType.value,
            step = step,
            model = priceDetailsModel
        )
        BracketOrderLegs(
            model = legsModel,
            type = step,
            complexOrderType = bracketViewModel.complexOrderType.value
        )
        // Delegate the order entry view rendering
        ContentView(bracketViewModel, step)
    }
}

/**
 * Puts the title on the left and the icon on the right. An optional extraView is drawn just before
 * the icon, inside the same vertically centered inner row, so it sits directly to the icon's left.
 */
@Composable
fun BracketOrderEntryContainerHeader(
    model: BracketEntryContainerHeaderModel,
    extraView: (@Composable () -> Unit)? = null
) {
    Row(modifier = containerHeaderRowModifier(model.color),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Header Title
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = model.title,
            style = defaultFontStyle(AppTypography.Typography.medium525).copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        )
        Row(modifier = Modifier.align(Alignment.CenterVertically)) {
            extraView?.invoke()
            Icon(
                painter = painterResource(model.icon),
                contentDescription = null,
                tint = AppTheme.appColors.colorTextIconGeneralPrimary
            )
        }
    }
}

/**
 * Because padding comes first, the 24dp horizontal and 8dp vertical gap lies outside the border.
 * The border has no shape of its own, so it is drawn as a rectangle, and the earlier clip cuts its
 * corners to the 4dp rounding.
 */
@SuppressLint("ComposableModifierFactory", "ModifierFactoryExtensionFunction")
@Composable
private fun containerColumnModifier(color: Color): Modifier {
    return Modifier
        .padding(horizontal = 24.dp, vertical = 8.dp)
        .clip(
            RoundedCornerShape(
                topStart = 4.dp,
                topEnd = 4.dp,
                bottomStart = 4.dp,
                bottomEnd = 4.dp
            )
        )
        .border(BorderStroke(2.dp, color))
}

/**
 * The background is applied before the padding, so the color fills the full 40dp height.
 * Subtracting the 10dp top and bottom padding leaves 20dp for content, and clipToBounds cuts off
 * anything taller, such as a large extraView.
 */
@SuppressLint("ComposableModifierFactory", "ModifierFactoryExtensionFunction")
@Composable
fun containerHeaderRowModifier(color: Color): Modifier {
    return Modifier.fillMaxWidth()
        .height(40.dp)
        .clipToBounds()
        .background(color = color)
        .padding(top = 10.dp, bottom = 10.dp, start = 10.dp, end = 10.dp)
}

/**
 * Picks the form for each step. Trigger draws a form only for OTOCO, in either orientation. Profit
 * and StopLoss draw their portrait form for any complex type, but in landscape they draw a form
 * only for OTOCO or OCO. For example, Profit in landscape with OCO shows
 * ContentForOcoProfitLandscape, while Trigger with OCO shows nothing.
 */
@Composable
private fun ContentView(
    model: BracketOrderViewModel,
    step: BracketOrderType
) {
    // Orientation is read during composition, so turning the device recomposes this view into the
    // matching portrait or landscape form.
    val isPortrait = !isLandscapeMode()
    when (step) {
        BracketOrderType.Trigger -> {
            when (model.complexOrderType.value) {
                ComplexOrderType.OTOCO -> {
                    if (isPortrait) {
                        ContentForTriggerOrder(model.triggerEntryViewModel)
                    } else {
                        ContentForTriggerOrderLandscape(model.triggerEntryViewModel)
                    }
                }
                else -> { }
            }
        }
        BracketOrderType.Profit -> {
            if (isPortrait) {
                ContentForProfitOrder(model.profitEntryViewModel)
            } else {
                when (model.complexOrderType.value) {
                    ComplexOrderType.OTOCO -> ContentForOtocoProfitLandscape(model.profitEntryViewModel)
                    ComplexOrderType.OCO -> ContentForOcoProfitLandscape(model.profitEntryViewModel)
                    else -> { }
                }
            }
        }
        BracketOrderType.StopLoss -> {
            if (isPortrait) {
                ContentForStopLossOrder(model.lossEntryViewModel)
            } else {
                when (model.complexOrderType.value) {
                    ComplexOrderType.OTOCO -> ContentForOtocoStopLossLandscape(model.lossEntryViewModel)
                    ComplexOrderType.OCO -> ContentForOcoStopLossLandscape(model.lossEntryViewModel)
                    else -> { }
                }
            }
        }
        else -> {}
    }
}

@Composable
private fun PriceDetailsView(
    complexType: ComplexOrderType,
    step: BracketOrderType,
    model: List<PriceDetailsModel>
) {
    // Complex types other than OTOCO and OCO get no price detail rows.
    when (complexType) {
        ComplexOrderType.OTOCO -> PriceDetailsOtocoView(step, model[0])
        // OCO may pass a second row. getOrNull returns null when the list has only one item, and
        // the second row is then left out.
        ComplexOrderType.OCO -> PriceDetailsOcoView(step, model[0], model.getOrNull(1))
        else -> {}
    }
}

/**
 * Uses only the first model. Each step supplies two titles, so Trigger shows total cost and
 * estimated buying power effect, while Profit and StopLoss show an estimated amount and a target
 * or percent.
 */
@Composable
private fun PriceDetailsOtocoView(
    step: BracketOrderType,
    model: PriceDetailsModel
) {
    // The titles are declared before the when block because stringResource is composable and must
    // be called during composition, inside each branch.
    var firstTitle = ""
    var secondTitle = ""
    when (step) {
        BracketOrderType.Trigger -> {
            firstTitle = stringResource(R.string.complex_order_entry_total_cost_title)
            secondTitle = stringResource(R.string.complex_order_estimated_bp_effect)
        }
        BracketOrderType.Profit -> {
            firstTitle = stringResource(R.string.complex_order_entry_estimated_profit_title)
            secondTitle = stringResource(R.string.complex_order_entry_target_profit_title)
        }
        BracketOrderType.StopLoss -> {
            firstTitle = stringResource(R.string.complex_order_entry_estimated_loss_title)
            secondTitle = stringResource(R.string.complex_order_entry_stop_loss_percent_title)
        }
    }
    PriceDetailsContent(
        firstTitle = firstTitle,
        firstValue = model.firstValue,
        secondTitle = secondTitle,
        secondValue = model.secondValue
    )
}

/**
 * Builds up to two rows. The first row uses firstTitle and secondTitle with firstModel, and the
 * second row uses thirdTitle and fourthTitle with secondModel.
 */
@Composable
private fun PriceDetailsOcoView(
    step: BracketOrderType,
    firstModel: PriceDetailsModel,
    secondModel: PriceDetailsModel?
) {
    var firstTitle = ""
    // This is the only nullable title. It is set only for Trigger, so for Profit and StopLoss the
    // first row gets a null second title.
    var secondTitle: String? = null
    // The third and fourth titles are assigned only in the Trigger branch.
    var thirdTitle = ""
    var fourthTitle = ""
    when (step) {
        BracketOrderType.Trigger -> {
            firstTitle = stringResource(R.string.complex_order_position_entry_trade_price_label)
            secondTitle = stringResource(R.string.complex_order_entry_total_cost_title)
            thirdTitle = stringResource(R.string.complex_order_position_entry_mark_label)
            fourthTitle = stringResource(R.string.complex_order_position_entry_Net_Liq_label)
        }
        BracketOrderType.Profit -> {
            firstTitle = stringResource(R.string.oco_estimated_profit_based_on_trade_price_title)
        }
        BracketOrderType.StopLoss -> {
            firstTitle = stringResource(R.string.complex_order_entry_estimated_gain_loss_title)
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(0.dp), modifier = Modifier) {
        PriceDetailsContent(
            firstTitle = firstTitle,
            firstValue = firstModel.firstValue,
            secondTitle = secondTitle,
            secondValue = firstModel.secondValue
        )
        // The second row is drawn only when PriceDetailsView found a second model in the list.
        secondModel?.let {
            PriceDetailsContent(
                firstTitle = thirdTitle,
                firstValue = it.firstValue,
                secondTitle = fourthTitle,
                secondValue = it.secondValue
            )
        }
    }
}
