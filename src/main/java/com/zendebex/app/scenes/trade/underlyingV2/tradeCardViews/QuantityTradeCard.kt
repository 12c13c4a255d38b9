/*
 * Renders a trade card with a quantity input, optional buying-power details, a full-width divider
 * and an order-type selection row. Quantity edits go straight to the NumericInputModel. Focusing
 * the quantity field or clicking the order-type row both go through onBottomSheetRowClicked,
 * tagged with the matching BottomSheetType. Each row's highlight comes from comparing
 * currentSelectedBottomSheetType with that row's type, so the caller owns the selection and must
 * update that state for the highlight to move.
 */
package com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.TitleSelectionRow
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.OrderDetailsSection
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.TitledNumericInputField
import com.zendebex.app.test.TestTagConstants
import tasty.icon.TastyworksIcon

/**
 * T only types the selected option, and only its title is read. The default orderTypeTitle can
 * call stringResource because default arguments of a composable are evaluated in composable
 * context. The Float given to each callback comes from the child composable and is forwarded
 * unchanged.
 */
@Composable
fun <T> QuantityTradeCard(
    quantityModel: NumericInputModel,
    selectedOrderType: BottomMenuOption<T>?,
    onBottomSheetRowClicked: (Float, BottomSheetType) -> Unit,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    buyingPower: AnnotatedString = AnnotatedString(""),
    bpEffect: AnnotatedString = AnnotatedString(""),
    showBpDetails: Boolean = true,
    orderTypeTitle: String = stringResource(id = R.string.order_type),
) {
    val appColors = LocalAppColors.current.theme
    val testTags = TestTagConstants.Trade.UnderlyingV2.Content
    // wrapContentHeight lets the card's height follow its content, so it shrinks when the
    // buying-power section is left out.
    TradeCard(modifier = Modifier.fillMaxWidth().wrapContentHeight(), content = {
        Column(
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
        ) {
            // One padding modifier is shared by the input, details and order-type rows so their
            // horizontal inset matches, while the divider below skips it to span the card's full
            // width.
            val horizontalPadding = Modifier
                .padding(horizontal = ThemeDimensions.space300)
            // When the model is disabled, the disabled text color is used and isEnabled is passed
            // down too. isSelected is true only while the selected sheet is QUANTITY.
            TitledNumericInputField(
                title = stringResource(id = R.string.quantity_field_title),
                inputFieldHeight = 60.dp,
                numericValue = quantityModel.numericValue,
                onIncrease = { quantityModel.onIncrease() },
                onDecrease = { quantityModel.onDecrease() },
                onUpdateValue = {
                    quantityModel.onTextFieldValueUpdated(it)
                },
                modifier = horizontalPadding,
                textStyle = AppTypography.Typography.xxxLarge400,
                textColor = if (quantityModel.isEnabled) appColors.colorTextIconGeneralPrimary else appColors.colorTextIconGeneralDisabled,
                decrementIcon = TastyworksIcon.ARROW_DOWN,
                incrementIcon = TastyworksIcon.ARROW_UP,
                mutatorSize = 28.dp,
                isEnabled = quantityModel.isEnabled,
                isSelected = currentSelectedBottomSheetType.value == BottomSheetType.QUANTITY,
                onFocus = {
                    onBottomSheetRowClicked(it, BottomSheetType.QUANTITY)
                },
            )
            // When this is false the section is not composed at all, so spacedBy puts its gap only
            // between the remaining children.
            if (showBpDetails) {
                OrderDetailsSection(
                    buyingPower = buyingPower,
                    bpEffect = bpEffect,
                    modifier = horizontalPadding,
                )
            }
            // Thin divider line between the quantity block and the order type row
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ThemeDimensions.space025)
                    .background(appColors.colorBorderGeneralNeutral01),
            )
            // A null selectedOrderType shows an empty current value. The test tag is chained onto
            // the shared padding modifier, so the row keeps the same inset.
            TitleSelectionRow(
                title = orderTypeTitle,
                currentValue = selectedOrderType?.title ?: "",
                onClick = { onBottomSheetRowClicked(it, BottomSheetType.ORDER_TYPE) },
                modifier = horizontalPadding.testTag(tag = testTags.orderType.tag),
                isSelected = currentSelectedBottomSheetType.value == BottomSheetType.ORDER_TYPE,
            )
        }
    })
}

@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun QuantityTradeCardPreview() {
    AppTheme {
    }
}
