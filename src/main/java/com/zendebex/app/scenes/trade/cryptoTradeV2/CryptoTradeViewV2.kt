package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Security
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.TradeHeader
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel
import com.zendebex.app.scenes.trade.cryptoTradeV2.views.CryptoTradeCard
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.PriceTradeCard
import com.zendebex.app.util.hideDatePickerDialogForGtdOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called when the selected bottom sheet may have changed. It commits text from the numeric input
 * that is being left, syncs focus and the GTD date picker, scrolls the tapped field clear of the
 * bottom button container, and then shows or hides the sheet. A null selection hides the sheet.
 */
fun updateBottomSheetState(
    bottomSheetSelectedType: MutableState<BottomSheetType?>,
    previousBottomSheetSelectedType: MutableState<BottomSheetType?>,
    inputsDataModel: CryptoInputsDataModel,
    limitPriceModel: NumericInputModel,
    focusManager: FocusManager,
    fragmentManager: FragmentManager,
    isBottomSheetAboutToShow: MutableState<Boolean>,
    scrollState: ScrollState,
    maxHeight: Int,
    clickPositionY: MutableFloatState,
    density: Density,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    if (bottomSheetSelectedType.value != previousBottomSheetSelectedType.value) {
        previousBottomSheetSelectedType.value?.let { type ->
            // if input was open, previous input is no longer interactable. Update viewModel models
            if (type.isCustomNumPad()) {
                when (type) {
                    BottomSheetType.QUANTITY -> {
                        // Commits the raw text typed on the custom keypad so the model holds the
                        // final value once its keypad closes.
                        inputsDataModel.quantityTextField.onValueSet(
                            inputsDataModel.quantityTextField.numericValue.textFieldValue.value.text
                        )
                    }
                    BottomSheetType.NOTIONAL -> {
                        inputsDataModel.notionalValueTextField.onValueSet(
                            inputsDataModel.notionalValueTextField.numericValue.textFieldValue.value.text
                        )
                    }
                    BottomSheetType.LIMIT_PRICE -> {
                        limitPriceModel.onValueSet(
                            limitPriceModel.numericValue.textFieldValue.value.text
                        )
                    }
                    else -> {}
                }
            }
        }
        /**
         * Make sure to update [previousBottomSheetSelectedType] when [bottomSheetSelectedType] changes
         */
    }

    // Assigned on every call, even when nothing changed, so the next call compares against the
    // latest selection.
    previousBottomSheetSelectedType.value = bottomSheetSelectedType.value

    if (bottomSheetSelectedType.value?.isCustomNumPad() != true) {
        // If new input is not a custom numeric keypad, clear focus on the autoUpdated numeric fields
        // to ensure the field is no longer editable.
        focusManager.clearFocus()
    }

    // A null selection leaves the GTD date picker alone. Any other non-GTD sheet dismisses it so
    // the two never overlap.
    if (bottomSheetSelectedType.value != null &&
        bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE
        ) {
        fragmentManager.hideDatePickerDialogForGtdOrder()
    }

    isBottomSheetAboutToShow.value = bottomSheetSelectedType.value != null

    val offset =
        if (bottomSheetSelectedType.value != null) {
            val yDest = scrollState.value + 60F
            // Space left between the tapped point and the target line. For example, with maxHeight
            // 2000, click Y 1500 and scroll 100, yDest is 160 and the space is 340 px. If the
            // button container is 400 px, the offset is 60 px.
            val yFromTopToShowTextField = maxHeight - clickPositionY.floatValue - yDest
            with(density) {
                val buttonHeightInPixel = bottomDoneContainerHeight.toPx()
                // Only scroll if our computed scroll is greater than the height of the bottom
                // button container, otherwise we end up scrolling too little and the content
                // gets blocked by the bottom button container. Note that since the bottom
                // button container is less than half of our view height, we know we can safely
                // show the value we update the viewModel input with if we scroll above the top
                // of the bottom button container.
                if (yFromTopToShowTextField > buttonHeightInPixel) {
                    ThemeDimensions.space000
                } else {
                    // How far up we want to have a scroll (in dp) to ensure numeric input is visible
                    (buttonHeightInPixel - yFromTopToShowTextField).toDp()
                }
            }
        }
        else {
            ThemeDimensions.space000
        }
    // The offset is converted from dp back to pixels because scroll positions are in pixels.
    val scrollBy = with(density) { offset.toPx() }

    if (bottomSheetSelectedType.value != null) {
        // The inner join makes the scroll animation finish before the sheet is shown, so the sheet
        // never opens over a field that is still moving.
        coroutineScope.launch {
            launch {
                // The offset is added to the current position as a relative delta. A zero offset
                // therefore leaves the form where it is.
                scrollState.animateScrollTo(scrollState.value + scrollBy.toInt())
            }.join()
            // GOOD_TILL_DATE is excluded because that selection is shown through the date picker
            // dialog rather than this sheet.
            if (bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE) {
                // show the bottom sheet only if the current selected type is
                // not BottomSheetType.GOOD_TILL_DATE.
                sheetState.show()
            }
        }
    } else {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}

fun orderTypeClickHandler(orderTypeDataModel: OrderTypeDataModel<OrderType>):
        (OrderType) -> Unit {
    return { orderType ->
        orderTypeDataModel.onClickOrderType.invoke(orderType)
    }
}

/**
 * Returns a callback that sets the selection to null, which closes the sheet on the next update.
 */
fun clearBottomSheetSelection(bottomSheetSelectedType: MutableState<BottomSheetType?>): () -> Unit {
    return {
        bottomSheetSelectedType.value = null
    }
}

/**
 * Always passes true to the toggle handler.
 */
fun togglePriceLock(limitPriceModel: NumericInputModel): () -> Unit {
    return { limitPriceModel.onTogglePriceLock.invoke(true) }
}

/**
 * Trade screen for a crypto order: the trade header, the chart and order inputs with the review
 * footer, and one modal bottom sheet whose contents follow the selected sheet type.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CryptoTradeViewV2(
    childFragmentManager: FragmentManager,
    securityScreenTitle: String,
    formattedSecurityPrice: AnnotatedString,
    netChangeText: AnnotatedString,
    netChangePercentText: AnnotatedString,
    netChangeDirection: NumericDirection?,
    dismiss: () -> Unit,
    reviewOrder: () -> Unit,
    orderTypeSelectorSheetModel: OrderTypeDataModel<OrderType>,
    availableBalance: AnnotatedString,
    quantityBalance: String,
    stopOrderPriceModel: NumericInputModel,
    limitOrderPriceModel: NumericInputModel,
    midNatDataModel: MidNatDataModel,
    statusBarColorChanger: (Int) -> Unit,
    cryptoInputsDataModel: CryptoInputsDataModel,
    underlyingTicker: Security? = null,
) {
    val theme = LocalAppColors.current.theme
    // The sheet type now open, or null when none is; every open and close goes through this state.
    val bottomSheetSelectedType = remember { mutableStateOf<BottomSheetType?>(null) }
    val previousBottomSheetSelectedType = remember { mutableStateOf<BottomSheetType?>(null) }
    val isBottomSheetAboutToShow = remember { mutableStateOf(false) }
    val clickPositionY = remember { mutableFloatStateOf(0f) }
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // Half-expanded is skipped, so the sheet is either hidden or fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Pointer events are consumed on the whole screen so touches do not reach views lying under
    // this overlay.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colorBackgroundGeneralBody)
            .consumePointerEvents()
    ) {
        val maxHeight = constraints.maxHeight
        // Opens or closes the bottom sheet whenever the selected sheet type changes
        LaunchedEffect(bottomSheetSelectedType.value) {
            updateBottomSheetState(
                bottomSheetSelectedType,
                previousBottomSheetSelectedType,
                cryptoInputsDataModel,
                limitOrderPriceModel,
                focusManager,
                childFragmentManager,
                isBottomSheetAboutToShow,
                scrollState,
                maxHeight,
                clickPositionY,
                density,
                coroutineScope,
                sheetState,
            )
        }
        // Gestures are off, so the sheet only opens or closes through bottomSheetSelectedType.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetGesturesEnabled = false,
            sheetElevation = 6.dp,
            sheetBackgroundColor = Color.Transparent,
            scrimColor = Color.Unspecified,
            sheetContent = {
                val sheetContent = remember(orderTypeSelectorSheetModel, cryptoInputsDataModel, limitOrderPriceModel) {
                    CryptoTradeBottomSheetContent(
                        bottomSheetSelectedType,
                        orderTypeSelectorSheetModel,
                        previousBottomSheetSelectedType,
                        cryptoInputsDataModel,
                        limitOrderPriceModel,
                    )
                }
                with(sheetContent) { invoke() }
            }
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                TradeHeader(
                    title = securityScreenTitle,
                    lastPrice = formattedSecurityPrice,
                    netChange = netChangeText,
                    netChangePercent = netChangePercentText,
                    netChangeDirection = netChangeDirection,
                    onDismiss = dismiss,
                    scrollState = scrollState,
                    fragmentManager = childFragmentManager,
                    onUpdateStatusBarColor = statusBarColorChanger,
                )
                CryptoTradeViewV2ColumnContent(
                    scrollState = scrollState,
                    theme = theme,
                    orderTypeDataModel = orderTypeSelectorSheetModel,
                    inputsDataModel = cryptoInputsDataModel,
                    bottomSheetSelectedType = bottomSheetSelectedType,
                    buyingPower = availableBalance,
                    quantityBalance = quantityBalance,
                    stopPriceModel = stopOrderPriceModel,
                    limitPriceModel = limitOrderPriceModel,
                    midNatDataModel = midNatDataModel,
                    isBottomSheetAboutToShow = isBottomSheetAboutToShow,
                    security = underlyingTicker,
                    clickPositionY = clickPositionY,
                    onReviewOrderTapped = reviewOrder,
                )
            }
        }
    }
}

/**
 * Order cards of the crypto trade screen: the crypto card with the inputs and balances, then the
 * price card when a stop or limit price field is shown.
 */
@Composable
fun Content(
    onBottomSheetRowClicked: (Float, BottomSheetType) -> Unit,
    selectedOrderType: BottomMenuOption<OrderType>?,
    inputsDataModel: CryptoInputsDataModel,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    buyingPower: AnnotatedString,
    quantityBalance: String,
    stopPriceModel: NumericInputModel,
    limitPriceModel: NumericInputModel,
    midNatDataModel: MidNatDataModel,
) {
    Column(
        modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space300)
    ) {
        CryptoTradeCard(
            inputsState = inputsDataModel,
            onBottomSheetRowClicked = onBottomSheetRowClicked,
            quantityBalance = quantityBalance,
            currentSelectedBottomSheetType = currentSelectedBottomSheetType,
            selectedOrderType = selectedOrderType,
            buyingPower = buyingPower,
        )
        // The price card is shown when either price field is shown, so a stop-only or limit-only
        // order still gets the card.
        if (stopPriceModel.showField || limitPriceModel.showField) {
            PriceTradeCard(
                limitPriceModel = limitPriceModel,
                midNatDataModel = midNatDataModel,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType,
                onBottomSheetRowClicked = onBottomSheetRowClicked,
                stopPriceModel = stopPriceModel
            )
        }
    }
}
