/*
 * Lays out a crypto trade card: an order-type selection row, quantity and notional inputs, then
 * order details showing buying power and quantity balance, all inside a full-width TradeCard.
 * Interaction flows upward: the order-type row and both inputs report a drag amount through
 * onBottomSheetRowClicked, tagged with the BottomSheetType each stands for, so the caller decides
 * which sheet to open. The caller also owns currentSelectedBottomSheetType, which this card only
 * reads to highlight the order-type row.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.views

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

import com.cylania.trade.model.OrderType
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.TitleSelectionRow
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputs
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.test.TestTagConstants

/**
 * Holds no state of its own. The defaults give an empty buying-power text and take the order-type
 * title from string resources during composition.
 */
@Composable
fun CryptoTradeCard(
    inputsState: CryptoInputsDataModel,
    onBottomSheetRowClicked: (Float, BottomSheetType) -> Unit,
    quantityBalance: String,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    selectedOrderType: BottomMenuOption<OrderType>?,
    buyingPower: AnnotatedString = AnnotatedString(""),
    orderTypeTitle: String = stringResource(R.string.order_type),
) {
    TradeCard(
        content = {
            Column(
                modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
            ) {
                // With no order type selected, the row shows an empty value. It counts as selected
                // only while the shared sheet type equals ORDER_TYPE.
                TitleSelectionRow(
                    title = orderTypeTitle,
                    currentValue = selectedOrderType?.title ?: "",
                    modifier = Modifier.testTag(TestTagConstants.Trade.UnderlyingV2.Content.orderType.tag),
                    isSelected = currentSelectedBottomSheetType.value == BottomSheetType.ORDER_TYPE,
                    subtitle = stringResource(R.string.crypto_order_type_subtitle),
                    onClick = { dragAmount ->
                        onBottomSheetRowClicked(dragAmount, BottomSheetType.ORDER_TYPE)
                    }
                )
                Spacer(modifier = Modifier.height(ThemeDimensions.space300))

                // Both focus callbacks reuse the row callback, so quantity focus reports QUANTITY
                // and notional focus reports NOTIONAL with the same drag amount.
                CryptoInputs(
                    dataModel = inputsState,
                    onQuantityFocus = { dragAmount ->
                        onBottomSheetRowClicked(dragAmount, BottomSheetType.QUANTITY)
                    },
                    onNotionalFocus = { dragAmount ->
                        onBottomSheetRowClicked(dragAmount, BottomSheetType.NOTIONAL)
                    },
                )

                // This space100 spacer plus the details' space300 top padding make up the full gap
                // below the inputs.
                Spacer(modifier = Modifier.height(ThemeDimensions.space100))

                CryptoOrderDetails(
                    buyingPower = buyingPower,
                    quantityBalance = quantityBalance,
                    modifier = Modifier.padding(top = ThemeDimensions.space300)
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}

@Composable
private fun Preview() {
    // Supplies an empty content block to AppTheme, so none of the card is drawn.
    AppTheme {}
}
