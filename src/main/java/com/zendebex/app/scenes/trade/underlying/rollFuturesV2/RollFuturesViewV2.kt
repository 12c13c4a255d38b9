/*
 * Builds the Compose screen for rolling a futures position: a header, a scrolling column with an
 * information card, a quantity card and an optional limit price card, and a review-order footer
 * pinned to the bottom, all inside a modal bottom sheet layout. The cards report a tap's y offset
 * and a sheet type, and RollFuturesView keeps the chosen type in one shared state. A
 * LaunchedEffect keyed on that state hands the pending text of a num pad that was just left to its
 * model, clears focus, hides the good-till-date picker, scrolls the tapped row clear of the sheet,
 * then shows or hides the sheet. The sheet's Done actions set the state back to null, and the same
 * effect then hides the sheet.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentManager

import com.cylania.trade.model.CostEffect
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.reusable.BottomDoneContainer
import com.zendebex.app.compose.reusable.BottomMenuBox
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.Header
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.compose.reusable.numPad.NumPadView
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.tradeV2components.InformationCardView
import com.zendebex.app.scenes.trade.tradeV2components.ReviewOrderFooter
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.PriceTradeCard
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.QuantityTradeCard
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.hideDatePickerDialogForGtdOrder

import kotlinx.coroutines.launch

/**
 * Added to two space400 paddings to give the space reserved under the scrolling column, so the
 * last card can scroll out from under the footer.
 */
private val FOOTER_HEIGHT = 40.dp

/**
 * Lays out the quantity card and, when enabled, the limit price card. Both cards get the same
 * click callback and the same selected-sheet state, so either one can change which bottom sheet is
 * open.
 */
@Composable
fun Content(
    onBottomSheetRowClicked: (Float, BottomSheetType) -> Unit,
    selectedOrderType: BottomMenuOption<CostEffect>?,
    quantityModel: NumericInputModel,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    limitPriceModel: NumericInputModel,
    midNatDataModel: MidNatDataModel,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
        horizontalAlignment = Alignment.Start,
    ) {
        // The order type title is always the limit string, whatever selectedOrderType holds, and
        // buying-power details are turned off.
        QuantityTradeCard(
            quantityModel,
            selectedOrderType,
            onBottomSheetRowClicked,
            currentSelectedBottomSheetType,
            showBpDetails = false,
            orderTypeTitle = stringResource(id = R.string.limit),
        )
        // The price card is composed only while limitPriceModel.showField is true; otherwise the
        // column holds just the quantity card.
        if (limitPriceModel.showField) {
            PriceTradeCard(
                limitPriceModel,
                midNatDataModel,
                currentSelectedBottomSheetType,
                onBottomSheetRowClicked,
            )
        }
    }
}

/**
 * Preview that renders only the themed background and header, with no trade cards, sheet or
 * footer.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5X, backgroundColor = 0x1FF)
@Composable
private fun FuturesRollViewPreview() {
    AppTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.theme.colorBackgroundGeneralBody)
                .consumePointerEvents(),
        ) {
            Column {
                Header(
                    title = "Roll Futures",
                    onDismiss = {},
                )
            }
        }
    }
}

/**
 * Holds the screen's bottom-sheet state. Taps in Content set bottomSheetSelectedType, and every
 * later step (committing values, scrolling, showing the sheet, the extra spacer) reacts to that
 * one value.
 */
@Suppress("LongMethod")
@Composable
fun RollFuturesView(
    fragmentManager: FragmentManager,
    title: String,
    isHalted: Boolean,
    onDismiss: () -> Unit,
    onReviewOrderClicked: () -> Unit,
    informationDataModel: RollFuturesViewModelV2.InformationDataModel,
    quantityModel: NumericInputModel,
    orderTypeDataModel: OrderTypeDataModel<CostEffect>,
    limitPriceModel: NumericInputModel,
    midNatDataModel: MidNatDataModel,
) {
    val theme = LocalAppColors.current.theme
    val bottomSheetSelectedType = remember {
        mutableStateOf<BottomSheetType?>(null)
    }
    // Remembers the last type the effect saw, so that after a change the effect can tell which num
    // pad was just left and pass on its value.
    val previousBottomSheetSelectedType = remember {
        mutableStateOf<BottomSheetType?>(null)
    }
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colorBackgroundGeneralBody)
            .consumePointerEvents(),
    ) {
        // Height limit in pixels; the scroll calculation in the effect uses it as the visible
        // height.
        val maxHeight = constraints.maxHeight
        Column(modifier = androidx.compose.ui.Modifier.fillMaxSize()) {
            Header(
                title = title,
                onDismiss = onDismiss,
                isHalted = isHalted,
            )
            // With skipHalfExpanded the sheet moves only between Hidden and Expanded.
            val sheetState =
                rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            val coroutineScope = rememberCoroutineScope()

            // Y offset of the last tapped row, in the same units as maxHeight, since the scroll
            // calculation subtracts it from maxHeight.
            val clickPositionY = remember {
                mutableFloatStateOf(0f)
            }
            // Drives the extra spacer at the end of the scrolling column, so the column is tall
            // enough for the scroll below to reach its target.
            val isBottomSheetAboutToShow = remember {
                mutableStateOf(false)
            }
            val density = LocalDensity.current
            // Runs again each time the selected type changes, and Compose cancels the run still in
            // progress. The order of steps matters: the old value is committed before previous is
            // overwritten, and the scroll must finish before the sheet shows.
            LaunchedEffect(bottomSheetSelectedType.value) {
                // Fires only when the type really changed and the previous one was a num pad. For
                // example, going from QUANTITY to ORDER_TYPE or to null passes the quantity
                // field's current text to quantityModel.onValueSet.
                if (bottomSheetSelectedType.value != previousBottomSheetSelectedType.value &&
                    previousBottomSheetSelectedType.value?.isCustomNumPad() == true
                ) {
                    when (previousBottomSheetSelectedType.value) {
                        BottomSheetType.QUANTITY -> quantityModel
                        BottomSheetType.LIMIT_PRICE -> limitPriceModel
                        else -> null
                    }?.let {
                        it.onValueSet.invoke(it.numericValue.textFieldValue.value.text)
                    }
                }

                // Must come after the check above; if it were set first, the two values would
                // always match and no value would be committed.
                previousBottomSheetSelectedType.value = bottomSheetSelectedType.value

                // Focus is kept only when the new sheet is a num pad. Closing the sheet or opening
                // the order type menu releases focus without forcing it.
                if (bottomSheetSelectedType.value?.isCustomNumPad() != true) {
                    focusManager.clearFocus(force = false)
                }

                // Any newly opened sheet other than good-till-date closes the GTD date picker. A
                // null selection leaves the picker alone.
                if (bottomSheetSelectedType.value != null &&
                    bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE
                ) {
                    fragmentManager.hideDatePickerDialogForGtdOrder()
                }
                isBottomSheetAboutToShow.value = bottomSheetSelectedType.value != null
                // Worked example: maxHeight 2000, click 1500, scroll 200 and margin 60 leave 240
                // px below the row. With a 600 px sheet, the partial scroll is 360 px. When more
                // room than the sheet height is left, no scroll is needed.
                val yPartialScrollOffset = if (bottomSheetSelectedType.value != null) {
                    val bottomMargin = 60f
                    val remainingViewHeightFromClickPoint =
                        (maxHeight - clickPositionY.floatValue - (scrollState.value + bottomMargin))

                    // The num-pad container height is used for every sheet type, including the
                    // order type menu.
                    val bottomSheetHeight =
                        with(density) { bottomDoneContainerHeight.toPx() }
                    if (remainingViewHeightFromClickPoint <= bottomSheetHeight) {
                        with(density) { (bottomSheetHeight - remainingViewHeightFromClickPoint).toDp() }
                    } else {
                        // No require for partial scroll
                        ThemeDimensions.space000
                    }
                } else {
                    ThemeDimensions.space000
                }
                // The offset goes from pixels to dp and back to pixels here; the value added to
                // scrollState.value must be in pixels.
                val offsetInPx =
                    with(density) { yPartialScrollOffset.toPx() }

                // Joining the scroll job makes the sheet open only after the content has moved, so
                // the tapped row ends up above the sheet.
                if (bottomSheetSelectedType.value != null) {
                    coroutineScope.launch {
                        val scrollJob = launch {
                            scrollState.animateScrollTo(
                                value = scrollState.value + offsetInPx.toInt(),
                            )
                        }
                        scrollJob.join()
                        // For good-till-date the content still scrolls, but no sheet is shown; the
                        // selection only moves the content.
                        if (bottomSheetSelectedType.value != BottomSheetType.GOOD_TILL_DATE) {
                            sheetState.show()
                        }
                    }
                } else {
                    // A null selection, whether from Done or from a toggle, closes the sheet.
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }
            }

            // Picks the sheet body from the current selection. Good-till-date and any other type
            // render an empty sheet.
            val bottomSheetContent: @Composable ColumnScope.() -> Unit = {
                when (bottomSheetSelectedType.value) {
                    BottomSheetType.QUANTITY,
                    BottomSheetType.LIMIT_PRICE,
                    -> {
                        // Done sets the selection to null. The effect then passes the pad's text
                        // to onValueSet and hides the sheet.
                        BottomDoneContainer(
                            onDoneClicked = {
                                bottomSheetSelectedType.value = null
                            },
                            ThemeDimensions.space200,
                        ) {
                            // Chooses which numeric model the shared num pad edits, matching the
                            // type that opened it.
                            val bottomSheetNumericInputModel =
                                when (bottomSheetSelectedType.value) {
                                    BottomSheetType.QUANTITY -> quantityModel
                                    BottomSheetType.LIMIT_PRICE -> limitPriceModel
                                    else -> null
                                }
                            bottomSheetNumericInputModel?.let {
                                // Every key tap calls onTogglePriceLock with true, besides editing
                                // the model's numeric value.
                                NumPadView(
                                    it.numericValue,
                                    onKeyTapped = {
                                        it.onTogglePriceLock.invoke(true)
                                    },
                                )
                            }
                        }
                    }

                    // A tapped option is forwarded to orderTypeDataModel; the menu closes only
                    // through Done.
                    BottomSheetType.ORDER_TYPE -> {
                        BottomMenuBox(
                            options = orderTypeDataModel.orderTypeOptions,
                            onClickOption = {
                                orderTypeDataModel.onClickOrderType.invoke(it)
                            },
                            onDoneClicked = {
                                bottomSheetSelectedType.value = null
                            },
                            selectedOption = orderTypeDataModel.selectedOrderType,
                        )
                    }

                    else -> {}
                }
            }
            // Gestures are off, so the sheet can't be swiped away; it opens and closes only
            // through the selection state and the effect. The background is transparent, and the
            // scrim color is left unspecified.
            ModalBottomSheetLayout(
                sheetContent = bottomSheetContent,
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                modifier = Modifier,
                sheetElevation = 6.dp,
                sheetBackgroundColor = Color.Transparent,
                scrimColor = Color.Unspecified,
            ) {
                // weight(1f) gives this box the height left below the header. The footer is drawn
                // over the scrolling column inside it.
                Box(
                    modifier = Modifier
                        .zIndex(0f)
                        .weight(1f)
                        .fillMaxWidth(),
                ) {
                    // Space kept free at the bottom of the scrolling content for the footer
                    val footerHeightWithPadding = ThemeDimensions.space400 * 2 + FOOTER_HEIGHT
                    // The bottom padding keeps the last card clear of the footer. This scrollState
                    // is the same one the effect scrolls.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.TopCenter)
                            .padding(top = ThemeDimensions.space000, bottom = footerHeightWithPadding)
                            .verticalScroll(scrollState)
                            .testTag(TestTagConstants.Trade.UnderlyingV2.Content.container.tag),
                        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        InformationCardView(
                            informationDataModel,
                            Modifier.padding(horizontal = ThemeDimensions.space300),
                        )
                        // Records where the tap happened, then stores the result of toggle on the
                        // clicked type against the current selection. That stored value restarts
                        // the effect.
                        Content(
                            onBottomSheetRowClicked = { clickedYOffset, bottomSheetType ->
                                clickPositionY.floatValue = clickedYOffset
                                val newType = bottomSheetType.toggle(bottomSheetSelectedType.value)
                                bottomSheetSelectedType.value = newType
                            },
                            orderTypeDataModel.selectedOrderType,
                            quantityModel,
                            bottomSheetSelectedType,
                            limitPriceModel,
                            midNatDataModel,
                        )
                        // While a sheet is selected, this spacer lengthens the column by the sheet
                        // height minus the footer space. Without it, animateScrollTo would stop at
                        // the column's end and could not lift low rows above the sheet.
                        if (isBottomSheetAboutToShow.value) {
                            Spacer(
                                modifier = Modifier.height(bottomDoneContainerHeight - footerHeightWithPadding),
                            )
                        }
                    }

                    // Footer pinned to the bottom over a gradient, so content scrolling beneath it
                    // fades out.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(theme.gradientOverflowOnBodyBottom.toBrush())
                            .padding(horizontal = ThemeDimensions.space300, vertical = ThemeDimensions.space400)
                            .testTag(TestTagConstants.Trade.UnderlyingV2.Footer.container.tag),
                    ) {
                        ReviewOrderFooter(
                            onReviewOrderTapped = onReviewOrderClicked,
                        )
                    }
                }
            }
        }
    }
}
