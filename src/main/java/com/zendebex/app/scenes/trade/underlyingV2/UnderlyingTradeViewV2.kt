/*
 * Builds the single-security order-entry screen in Compose: a header, then a scrolling column of
 * trade cards and a review-order button, all wrapped in a modal bottom sheet layout. When a card
 * row is tapped, onBottomSheetRowClicked receives a vertical offset and a BottomSheetType.
 * UnderlyingTradeViewV2 stores the offset and writes the type into bottomSheetSelectedType, and a
 * LaunchedEffect keyed on that state hands each change to syncBottomSheetState. The same
 * MutableState goes down to every card as currentSelectedBottomSheetType, so the screen, the cards
 * and the sheet content all read one value for which sheet is selected. The scroll offset also
 * drives the status bar color through onUpdateStatusBarColor.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.TimeInForce
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppColors
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.AdjustingText
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.TradeHeader
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.models.TQuantityTextFieldValue
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceDataModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceTradeCard
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.PriceTradeCard
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.QuantityTradeCard
import com.zendebex.app.test.TestTagConstants

/**
 * Fixed height of the review-order button in Footer; being a public top-level value, other files
 * in the package can size against it.
 */
val Footer_Height = 40.dp

/**
 * Stacks the trade cards with space300 horizontal padding and space300 gaps between them. The
 * quantity card is always present, while the price and time-in-force cards depend on flags in
 * their models. Every card gets the same shared selection state and row-click callback, so a tap
 * in any card flows back to the caller through one path.
 */
@Composable
fun Content(
    fragmentManager: FragmentManager,
    onBottomSheetRowClicked: (Float, BottomSheetType) -> Unit,
    selectedOrderType: BottomMenuOption<OrderType>?,
    quantityModel: NumericInputModel,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    buyingPower: AnnotatedString,
    bpEffect: AnnotatedString,
    stopPriceModel: NumericInputModel,
    limitPriceModel: NumericInputModel,
    timeInForceDataModel: TimeInForceDataModel,
    midNatDataModel: MidNatDataModel
) {
    // Alias only; the same dimension set supplies both the horizontal padding and the gap between
    // cards.
    val spaceSizes = ThemeDimensions;
    Column(
        modifier = Modifier.padding(
            horizontal = spaceSizes.space300,
        ),
        verticalArrangement = Arrangement.spacedBy(spaceSizes.space300)
    ) {
        // buyingPower and bpEffect reach the layout only through this card, with showBpDetails
        // fixed to true.
        QuantityTradeCard(
            quantityModel = quantityModel,
            selectedOrderType = selectedOrderType,
            onBottomSheetRowClicked = onBottomSheetRowClicked,
            currentSelectedBottomSheetType = currentSelectedBottomSheetType,
            buyingPower = buyingPower,
            bpEffect = bpEffect,
            showBpDetails = true
        )
        // One card holds both price inputs and appears when at least one is shown; for example,
        // stop hidden and limit shown still renders it, and it disappears only when both flags are
        // false.
        if (stopPriceModel.showField || limitPriceModel.showField) {
            PriceTradeCard(
                limitPriceModel = limitPriceModel,
                midNatDataModel = midNatDataModel,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType,
                onBottomSheetRowClicked = onBottomSheetRowClicked,
                stopPriceModel = stopPriceModel
            )
        }

        // Visibility follows the model's isShow flag; this is the only card in Content that is
        // handed the fragmentManager.
        if (timeInForceDataModel.isShow) {
            TimeInForceTradeCard(
                fragmentManager = fragmentManager,
                timeInForceDataModel = timeInForceDataModel,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType,
                onBottomSheetRowClicked = onBottomSheetRowClicked
            )
        }
    }

}

/**
 * Renders Content with fixed sample values in the IDE preview. The FragmentManager is an empty
 * anonymous subclass kept by remember, and the selection state starts at QUANTITY so the cards
 * receive a non-null selected type.
 */
@Composable
@Preview(showBackground = true)
private fun ContentPreview() {
    AppTheme {
        Content(
            fragmentManager = remember { object : FragmentManager() {} },
            onBottomSheetRowClicked = { _, _ -> },
            selectedOrderType = null,
            quantityModel = NumericInputModel.previewData.copy(numericValue = TQuantityTextFieldValue("1")),
            currentSelectedBottomSheetType = remember { mutableStateOf<BottomSheetType?>(BottomSheetType.QUANTITY) },
            buyingPower = buildAnnotatedString {
                // Only the "$" is pushed with the subtle color; pop() restores the default style,
                // so the number that follows keeps the normal text color.
                pushStyle(SpanStyle(color = LocalAppColors.current.theme.colorTextIconGeneralSubtle))
                append("$")
                pop()
                append("2,444.55 | ")
            },
            bpEffect = buildAnnotatedString {
                pushStyle(SpanStyle(color = LocalAppColors.current.theme.colorTextIconGeneralSubtle))
                append("$")
                pop()
                append("2,444.59")
            },
            limitPriceModel = NumericInputModel.previewData.copy(numericValue = TQuantityTextFieldValue("5.00")),
            stopPriceModel = NumericInputModel.previewData.copy(numericValue = TQuantityTextFieldValue("5.15")),
            timeInForceDataModel = TimeInForceDataModel.previewData.copy(
                selectedTimeInForce = BottomMenuOption(value = TimeInForce.DAY, title = "Day Order", subTitle = "Day Order")
            ),
            midNatDataModel = MidNatDataModel(
                showClearLockButtons = false,
                onClearOrder = null,
                bottomMiddleValue = buildAnnotatedString {
                    // bottomMiddleValue is given .text, which drops the span styling built here;
                    // only the plain characters "Mid $10.00" reach the model.
                    append("Mid ")
                    pushStyle(SpanStyle(color = LocalAppColors.current.theme.colorTextIconGeneralSubtle))
                    append("$")
                    pop()
                    append("10.00")
                }.text
            )
        )
    }
}

/**
 * A flat, full-width review-order button. Elevation is zero for the default, pressed and disabled
 * states, so the button never casts a shadow. The test tag lets UI tests find it, and the click
 * only forwards to onReviewOrderTapped.
 */
@Composable
fun Footer(
    onReviewOrderTapped: () -> Unit
) {
    val theme = LocalAppColors.current.theme
    val footerIds = TestTagConstants.Trade.UnderlyingV2.Footer
    // clip comes after the size modifiers, so the rounded borderRadius100 corners apply to the
    // full 40dp by full-width area.
    Button(
        modifier = Modifier
            .height(Footer_Height)
            .fillMaxWidth()
            .clip(RoundedCornerShape(ThemeDimensions.borderRadius100))
            .testTag(footerIds.reviewOrderButton.tag)
        , colors = ButtonDefaults.buttonColors(
            backgroundColor = theme.colorBackgroundButtonInverted
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        onClick = { onReviewOrderTapped() },
    ) {
        Text(
            text = stringResource(id = R.string.review_order),
            color = theme.colorTextIconGeneralInverted,
            style = AppTypography.Typography.medium525
        )
    }
}

/**
 * A 36dp row split into three equal weights: buying power on the left, a "/" separator in the
 * middle and BP effect on the right. Buying power goes through AdjustingText as plain text, so any
 * span styles in the AnnotatedString are lost. bpEffect is passed as an AnnotatedString and keeps
 * its styling.
 */
@Composable
fun OrderDetailsSection(
    buyingPower: AnnotatedString,
    bpEffect: AnnotatedString,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppColors.current.theme
    val styles = AppTypography.Typography
    Row(
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Start alignment pins the label and value to the left edge of this third;
        // Arrangement.Center centers the pair vertically in the 36dp height.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The label wraps its content width, so the column's Start alignment decides where it
            // sits; TextAlign.Center only matters if the text breaks onto more lines.
            Text(
                text = stringResource(R.string.buying_power),
                style = styles.small400.copy(
                    color = theme.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(ThemeDimensions.space025))
            AdjustingText(
                text = buyingPower.text,
                textStyle = styles.medium400.copy(
                    color = theme.colorTextIconGeneralPrimary
                ),
            )
        }
        // fillMaxSize inside the weighted slot gives the box the middle third at full row height,
        // so the slash is centered in both directions.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize()
        ) {
            Text(
                text = "/",
                modifier = Modifier.align(Alignment.Center),
                style = styles.large400.copy(
                    color = theme.colorTextIconGeneralSubtle,
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
        // End alignment mirrors the left column, so the BP effect label and value line up with the
        // right edge of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = stringResource(R.string.bp_effect_v2),
                style = styles.small400.copy(
                    color = theme.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(ThemeDimensions.space025))
            Text(
                text = bpEffect,
                color = theme.colorTextIconGeneralPrimary,
                style = styles.medium400
            )
        }
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UnderlyingTradeViewV2(
    fragmentManager: FragmentManager,
    title: String,
    lastPrice: AnnotatedString,
    netChange: AnnotatedString,
    netChangePercent: AnnotatedString,
    netChangeDirection: NumericDirection?,
    onDismiss: () -> Unit,
    displayBracket: Boolean,
    onBracketClicked: () -> Unit,
    onReviewOrderTapped: () -> Unit,
    orderTypeDataModel: OrderTypeDataModel<OrderType>,
    quantityModel: NumericInputModel,
    buyingPower: AnnotatedString,
    bpEffect: AnnotatedString,
    stopPriceModel: NumericInputModel,
    limitPriceModel: NumericInputModel,
    timeInForceDataModel: TimeInForceDataModel,
    midNatDataModel: MidNatDataModel,
    onUpdateStatusBarColor: (Int) -> Unit,
    isHalted: Boolean,
    hardToBorrow: AnnotatedString,
    security: Security? = null,
) {
    // Resolved once per composition and reused for the screen background color.
    val theme = LocalAppColors.current.theme

    // Selected sheet type, or null for none. It is written by row clicks and read by the cards and
    // ModalBottomSheetContent, and every change restarts the LaunchedEffect below.
    val bottomSheetSelectedType = remember {
        mutableStateOf<BottomSheetType?>(null)
    }

    // Remembered across recompositions and passed to syncBottomSheetState together with the
    // current type; this file never writes it directly.
    val previousBottomSheetSelectedType = remember {
        mutableStateOf<BottomSheetType?>(null)
    }

    // One scroll state is shared by TradeHeader, the scrolling column, the status bar effect and
    // syncBottomSheetState, so all of them see the same offset.
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    // Keyed on the raw scroll offset, so the effect restarts on every change. At offset 0 it
    // reports the body color, which matches the screen background; any other offset, such as 1 or
    // 300, reports surface 01. It passes resource ids, not resolved colors.
    LaunchedEffect(key1 = scrollState.value) {
        onUpdateStatusBarColor(
            if (scrollState.value == 0) {
                R.color.color_background_general_body
            } else {
                R.color.color_background_general_surface_01
            }
        )
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colorBackgroundGeneralBody)
            .consumePointerEvents()
    ) {
        // constraints.maxHeight is an Int in pixels rather than dp; the LocalDensity value is
        // passed along with it to syncBottomSheetState.
        val maxHeight = constraints.maxHeight
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TradeHeader(
                title = title,
                lastPrice = lastPrice,
                netChange = netChange,
                netChangePercent = netChangePercent,
                netChangeDirection = netChangeDirection,
                onDismiss = onDismiss,
                scrollState = scrollState,
                fragmentManager = fragmentManager,
                onBracketClicked = onBracketClicked,
                displayBracket = displayBracket,
                isHalted = isHalted,
                hardToBorrow = hardToBorrow
            )
            // Starts hidden and skips the half-expanded stop, so it moves between hidden and fully
            // expanded. Drag gestures are disabled on the layout below, so dragging cannot move
            // it.
            val bottomSheetState =
                rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true
                )
            // Remembered scope handed to syncBottomSheetState; unlike the LaunchedEffect
            // coroutine, it is not cancelled when the selected type changes.
            val coroutineScope = rememberCoroutineScope()
            // Offset of the last tapped row. The click handler sets it before the type, so both
            // values are in place when the type-keyed effect runs.
            val clickPositionY = remember { mutableFloatStateOf(0f) }
            // Remembered flag passed into syncBottomSheetState; nothing else in this file reads or
            // writes it.
            val sheetFlag = remember { mutableStateOf(false) }
            val density = LocalDensity.current

            // Opens or closes the bottom sheet whenever the selected sheet type changes; the num
            // pad being left commits its typed value first.
            LaunchedEffect(bottomSheetSelectedType.value) {
                // Runs in the effect's coroutine, which Compose cancels when the type changes
                // again. Writing the same type that is already selected is an equal value, so the
                // effect does not restart.
                syncBottomSheetState(
                    bottomSheetSelectedType,
                    previousBottomSheetSelectedType,
                    quantityModel,
                    limitPriceModel,
                    stopPriceModel,
                    focusManager,
                    fragmentManager,
                    sheetFlag,
                    scrollState,
                    maxHeight,
                    clickPositionY,
                    density,
                    coroutineScope,
                    bottomSheetState
                )
            }

            // A transparent sheet background and an Unspecified scrim mean the layout itself adds
            // no backing color or dimming behind the sheet content.
            ModalBottomSheetLayout(
                sheetState = bottomSheetState,
                sheetGesturesEnabled = false,
                sheetElevation = 6.dp,
                sheetBackgroundColor = Color.Transparent,
                scrimColor = Color.Unspecified,
                sheetContent = {
                    ModalBottomSheetContent(
                        bottomSheetSelectedType = bottomSheetSelectedType,
                        orderTypeDataModel = orderTypeDataModel,
                        timeInForceDataModel = timeInForceDataModel,
                        quantityModel = quantityModel,
                        limitPriceModel = limitPriceModel,
                        stopPriceModel = stopPriceModel
                    )
                }
            ) {
                // Content and Footer scroll together in this column; TradeHeader sits above the
                // sheet layout and stays fixed while they scroll.
                Column(
                    modifier = Modifier.verticalScroll(scrollState)
                ) {
                    Content(
                        fragmentManager = fragmentManager,
                        onBottomSheetRowClicked = { offsetY, type ->
                            clickPositionY.floatValue = offsetY
                            bottomSheetSelectedType.value = type
                        },
                        selectedOrderType = orderTypeDataModel.selectedOrderType,
                        quantityModel = quantityModel,
                        currentSelectedBottomSheetType = bottomSheetSelectedType,
                        buyingPower = buyingPower,
                        bpEffect = bpEffect,
                        stopPriceModel = stopPriceModel,
                        limitPriceModel = limitPriceModel,
                        timeInForceDataModel = timeInForceDataModel,
                        midNatDataModel = midNatDataModel
                    )
                    // Placed inside the scrolling column, so the review button follows the last
                    // card rather than being pinned to the bottom of the screen.
                    Footer(onReviewOrderTapped)
                }
            }
        }

    }
}
