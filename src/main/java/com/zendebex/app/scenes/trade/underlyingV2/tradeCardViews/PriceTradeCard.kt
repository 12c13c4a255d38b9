/*
 * Renders a card that shows up to two price inputs, a stop price and a limit price, each backed by
 * a NumericInputModel. Each field's increase, decrease and text edits go straight to its model. A
 * field is highlighted when the shared bottom-sheet state matches its type. Focusing a field
 * reports its float and type through onBottomSheetRowClicked. A divider is drawn only when both
 * fields are visible, and the mid/nat view is drawn beneath the limit field.
 */
package com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.midNat.UnderlyingTradeMidNatView
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.TitledNumericInputField

/**
 * The selection state is only read here, never written, so the highlight moves only if the
 * caller's onBottomSheetRowClicked updates currentSelectedBottomSheetType. stopPriceModel defaults
 * to null, and then only the limit section can appear.
 */
@Composable
fun PriceTradeCard(
    limitPriceModel: NumericInputModel,
    midNatDataModel: MidNatDataModel,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    onBottomSheetRowClicked: (Float, BottomSheetType) -> Unit,
    stopPriceModel: NumericInputModel? = null,
) {
    // The current theme supplies both fields' enabled and disabled text colors and the divider
    // color.
    val localAppTheme = LocalAppColors.current.theme
    TradeCard(
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200)
            ) {
                // Both a null stop model and one whose showField is false skip this field, because
                // null == true evaluates to false.
                if (stopPriceModel?.showField == true) {
                    // The field is highlighted when the shared state already holds STOP_PRICE, and
                    // focusing it passes the field's float value along with STOP_PRICE.
                    TitledNumericInputField(
                        title = stringResource(R.string.stop_price_field_title),
                        inputFieldHeight = 40.dp,
                        numericValue = stopPriceModel.numericValue,
                        onIncrease = { stopPriceModel.onIncrease() },
                        onDecrease = { stopPriceModel.onDecrease() },
                        onUpdateValue = { stopPriceModel.onTextFieldValueUpdated(it) },
                        modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                        textAlign = TextAlign.End,
                        textColor = if (stopPriceModel.isEnabled) localAppTheme.colorTextIconGeneralPrimary
                        else localAppTheme.colorTextIconGeneralDisabled,
                        isSelected = currentSelectedBottomSheetType.value == BottomSheetType.STOP_PRICE,
                        isEnabled = stopPriceModel.isEnabled,
                        onFocus = { onBottomSheetRowClicked(it, BottomSheetType.STOP_PRICE) }
                    )
                }
                // The divider appears only between two visible fields, so with a single field no
                // line is drawn. Its space200 top padding adds to the column's spacedBy gap.
                if (stopPriceModel?.showField == true && limitPriceModel.showField) {
                    Spacer(
                        Modifier
                            .padding(top = ThemeDimensions.space200)
                            .fillMaxWidth()
                            .height(ThemeDimensions.space025)
                            .background(localAppTheme.colorBorderGeneralNeutral01)
                    )
                }
                // The mid/nat view shares the limit field's visibility, so hiding the limit price
                // also hides it even while the stop field shows.
                if (limitPriceModel.showField) {
                    // Only the limit field gets price-lock controls, and tapping the lock always
                    // calls onTogglePriceLock(false), whatever isPriceLocked currently is.
                    TitledNumericInputField(
                        title = stringResource(R.string.limit_price_field_title),
                        inputFieldHeight = 40.dp,
                        numericValue = limitPriceModel.numericValue,
                        onIncrease = { limitPriceModel.onIncrease() },
                        onDecrease = { limitPriceModel.onDecrease() },
                        onUpdateValue = { limitPriceModel.onTextFieldValueUpdated(it) },
                        modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                        textAlign = TextAlign.End,
                        textColor = if (limitPriceModel.isEnabled) localAppTheme.colorTextIconGeneralPrimary
                        else localAppTheme.colorTextIconGeneralDisabled,
                        isPriceLocked = limitPriceModel.isPriceLocked,
                        onPriceLockTapped = { limitPriceModel.onTogglePriceLock(false) },
                        isSelected = currentSelectedBottomSheetType.value == BottomSheetType.LIMIT_PRICE,
                        isEnabled = limitPriceModel.isEnabled,
                        onFocus = { onBottomSheetRowClicked(it, BottomSheetType.LIMIT_PRICE) }
                    )
                    // Because this spacer is itself a column child, its space050 sits between two
                    // space200 spacedBy gaps.
                    Spacer(Modifier.height(ThemeDimensions.space050))
                    // It is drawn from midNatDataModel whether or not the limit field is enabled.
                    UnderlyingTradeMidNatView(
                        model = midNatDataModel
                    )
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
