/*
 * Builds the Compose screen for entering a bracket order: a trade header, optional trigger and OCO
 * position boxes, close-at-profit and stop-loss entry boxes, and a review footer, all wrapped in a
 * modal bottom sheet layout. The profit and stop-loss boxes report row clicks through
 * handleBottomSheetRowClick, which receives the shared selection states and the click position. A
 * LaunchedEffect keyed on the two selection states then calls handleBottomSheetStateChange. That
 * handler is given the previous selections, the available height, the click position, the sheet
 * state, the scroll state and the focus manager. The sheet content reads the same selection
 * states, so the header, the boxes, the handler and the sheet all work from one set of remembered
 * values.
 */
package com.zendebex.app.scenes.trade.bracketOrderV2

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.reusable.TradeHeader
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrderV2.model.CloseAtProfitEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.OcoPositionEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.StopLossEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.model.TriggerEntryData
import com.zendebex.app.scenes.trade.bracketOrderV2.views.BracketBottomSheetContent
import com.zendebex.app.scenes.trade.bracketOrderV2.views.CloseAtProfitEntryBox
import com.zendebex.app.scenes.trade.bracketOrderV2.views.OcoPositionEntryBox
import com.zendebex.app.scenes.trade.bracketOrderV2.views.StopLossEntryBox
import com.zendebex.app.scenes.trade.bracketOrderV2.views.TriggerEntryBox
import com.zendebex.app.scenes.trade.bracketOrderV2.views.handleBottomSheetStateChange
import com.zendebex.app.scenes.trade.tradeV2components.ReviewOrderFooter
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.ComposeUtils

/**
 * Shows the bracket entry form for the given entry data. The trigger and OCO boxes appear only
 * when their data is non-null, while the profit and stop-loss boxes always appear. Both the system
 * back press and the header's back action go to onNavigateBack, and the footer's review button
 * calls onReviewClicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
@SuppressLint("UnusedBoxWithConstraintsScope")
fun BracketOrderViewV2(
    fragmentManager: FragmentManager,
    onReviewClicked: () -> Unit,
    onNavigateBack: () -> Unit,
    triggerEntryData: TriggerEntryData?,
    closeAtProfitEntryData: CloseAtProfitEntryData,
    stopLossEntryData: StopLossEntryData,
    ocoPositionEntryData: OcoPositionEntryData?,
    onUpdateStatusBarColor: (Int) -> Unit,
    complexOrderType: ComplexOrderType?,
    lastPrice: AnnotatedString,
    netChange: AnnotatedString,
    netChangePercent: AnnotatedString,
    netChangeDirection: NumericDirection?,
    isHalted: Boolean,
    hardToBorrow: AnnotatedString,
) {
    val appTheme = LocalAppColors.current.theme

    // The current sheet selection, by sheet type and by bracket side. Both start as null and are
    // remembered across recompositions, so a selection survives until one of the handlers changes
    // it.
    val bottomSheetSelectedType = remember { mutableStateOf<BottomSheetType?>(null) }
    val bottomSheetSelectedBracketType = remember { mutableStateOf<BracketOrderType?>(null) }
    // Copies of the earlier selection, kept apart from the current one and handed to
    // handleBottomSheetStateChange together with the current values on every run.
    val previousBottomSheetSelectedType = remember { mutableStateOf<BottomSheetType?>(null) }
    val previousBottomSheetSelectedBracketType = remember { mutableStateOf<BracketOrderType?>(null) }
    // The sheet starts hidden, and with skipHalfExpanded set it has no half-expanded stop between
    // hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // One scroll state is shared by TradeHeader, the entry column's verticalScroll and the sheet
    // handler, so all three see and act on the same scroll position.
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // Intercepts the system back press while this composable is in composition and sends it to the
    // same callback the header uses.
    BackHandler { onNavigateBack() }

    // BoxWithConstraints exposes the incoming maximum height, which is passed on to the sheet
    // handler as maxHeight.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(appTheme.colorBackgroundGeneralBody)
            .consumePointerEvents()
    ) {
        // Available height in pixels
        val maxHeight = constraints.maxHeight
        Column(modifier = Modifier.fillMaxSize()) {
            // The title comes from calling getHeaderTitleId on complexOrderType, which may be
            // null, so that call has to accept a null receiver. The empty lambda is passed as the
            // ninth positional argument.
            TradeHeader(
                stringResource(id = complexOrderType.getHeaderTitleId()),
                lastPrice,
                netChange,
                netChangePercent,
                netChangeDirection,
                onNavigateBack,
                scrollState,
                fragmentManager,
                {},
                onUpdateStatusBarColor = onUpdateStatusBarColor,
                isHalted = isHalted,
                hardToBorrow = hardToBorrow,
            )

            // The scope is tied to this composition, so coroutines the handler starts with it are
            // cancelled when the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Starts at 0f. The row-click lambdas receive this state, and the state-change handler
            // reads it together with maxHeight and density.
            val clickPositionY = remember { mutableFloatStateOf(0f) }
            // Passed to the state-change handler. While it is true, the entry column gets an extra
            // spacer at its end.
            val isBottomSheetAboutToShow = remember { mutableStateOf(false) }
            val density = LocalDensity.current
            // The effect restarts whenever either selection value changes, and a restart cancels
            // the run still in progress. The entry data, maxHeight and other arguments are not
            // keys, so a change to only those does not start a new run.
            LaunchedEffect(bottomSheetSelectedType.value, bottomSheetSelectedBracketType.value) {
                handleBottomSheetStateChange(
                    bottomSheetSelectedType,
                    previousBottomSheetSelectedType,
                    bottomSheetSelectedBracketType,
                    previousBottomSheetSelectedBracketType,
                    closeAtProfitEntryData,
                    stopLossEntryData,
                    fragmentManager,
                    isBottomSheetAboutToShow,
                    maxHeight,
                    clickPositionY,
                    sheetState,
                    density,
                    coroutineScope,
                    scrollState,
                    focusManager
                )
            }

            // Sheet gestures are off, so the sheet moves only through sheetState, not by dragging.
            // The transparent background and Unspecified scrim leave the look of the sheet to
            // BracketBottomSheetContent.
            ModalBottomSheetLayout(
                sheetContent = {
                    BracketBottomSheetContent(
                        bottomSheetSelectedType,
                        bottomSheetSelectedBracketType,
                        closeAtProfitEntryData,
                        stopLossEntryData
                    )
                },
                modifier = Modifier,
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                sheetElevation = 6.dp,
                sheetBackgroundColor = Color.Transparent,
                scrimColor = Color.Unspecified,
            ) {
                // The scrolling column takes weight 1f, so it fills whatever height is left and
                // the footer stays below it, outside the scroll.
                Column(modifier = Modifier.fillMaxHeight()) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000)
                    ) {
                        // The spacer sits inside let, so when the trigger data is null there is
                        // neither a box nor an empty gap.
                        triggerEntryData?.let {
                            TriggerEntryBox(it)
                            // Add spacing between entry boxes
                            Spacer(modifier = Modifier.height(ThemeDimensions.space400))
                        }

                        // Follows the same rule as the trigger box: the OCO box and its spacer
                        // appear only for non-null data.
                        ocoPositionEntryData?.let {
                            OcoPositionEntryBox(it)
                            // Add spacing between entry boxes
                            Spacer(modifier = Modifier.height(ThemeDimensions.space400))
                        }

                        // Each click lambda calls the handler on BracketOrderType.Profit, so a
                        // click from this box is attributed to the profit side along with its
                        // scale value and sheet type.
                        CloseAtProfitEntryBox(
                            fragmentManager,
                            bottomSheetSelectedType,
                            bottomSheetSelectedBracketType,
                            { scaleItem: Float, bottomSheetType: BottomSheetType ->
                                BracketOrderType.Profit.handleBottomSheetRowClick(
                                    scaleItem,
                                    bottomSheetType,
                                    bottomSheetSelectedType,
                                    bottomSheetSelectedBracketType,
                                    clickPositionY
                                )
                            },
                            closeAtProfitEntryData
                        )
                        // Add spacing between Close at profit and Stop Loss entry boxes
                        Spacer(modifier = Modifier.height(ThemeDimensions.space200))

                        // Works the same way as the profit box, except that the handler is called
                        // on BracketOrderType.StopLoss.
                        StopLossEntryBox(
                            fragmentManager,
                            bottomSheetSelectedType,
                            bottomSheetSelectedBracketType,
                            { scaleItem: Float, bottomSheetType: BottomSheetType ->
                                BracketOrderType.StopLoss.handleBottomSheetRowClick(
                                    scaleItem,
                                    bottomSheetType,
                                    bottomSheetSelectedType,
                                    bottomSheetSelectedBracketType,
                                    clickPositionY
                                )
                            },
                            stopLossEntryData
                        )

                        // While the sheet is about to show, padding is added below the stop-loss
                        // box. Its height is bottomDoneContainerHeight minus twice space400 and
                        // minus 40.dp, which lets the column scroll further than its content alone
                        // would.
                        if (isBottomSheetAboutToShow.value) {
                            val occupiedHeight: Dp = ThemeDimensions.space400 * 2 + 40.dp
                            val spacerHeight: Dp = bottomDoneContainerHeight - occupiedHeight
                            Spacer(modifier = Modifier.height(spacerHeight))
                        }
                    }

                    // The footer sits outside the scrolling column, so the review button stays on
                    // screen whatever the scroll position.
                    Footer(onReviewClicked)
                }
            }
        }
    }
}

/**
 * Renders the screen with the fixed preview data for profit and stop loss, empty callbacks and
 * sample price strings. The trigger data, OCO data and order type come from the input object, so
 * each input can show a different set of optional boxes and a different title.
 */
@Composable
@Preview(device = Devices.NEXUS_5)
fun BracketOrderViewV2Preview(input: BracketPreviewParameterProvider.TestObject) {
    AppTheme {
        BracketOrderViewV2(
            fragmentManager = ComposeUtils.PreviewFragmentManager,
            onReviewClicked = {},
            onNavigateBack = {},
            triggerEntryData = input.triggerEntryData,
            closeAtProfitEntryData = CloseAtProfitEntryData.previewData,
            stopLossEntryData = StopLossEntryData.previewData,
            ocoPositionEntryData = input.ocoPositionEntryData,
            onUpdateStatusBarColor = {},
            complexOrderType = input.complexOrderType,
            lastPrice = AnnotatedString("$227.37"),
            netChange = AnnotatedString("+$0.74"),
            netChangePercent = AnnotatedString("0.33%"),
            netChangeDirection = NumericDirection.UP,
            isHalted = false,
            hardToBorrow = AnnotatedString(text = "Hard to borrow")
        )
    }
}

/**
 * Draws the review button over the bottom overflow gradient, with horizontal and vertical padding.
 * The test tag lets UI tests find the footer container, and the button is aligned to the bottom
 * centre of the box.
 */
@Composable
private fun Footer(
    onReviewClicked: () -> Unit
) {
    val appTheme = LocalAppColors.current.theme
    Box(
        modifier = Modifier
            .background(
                brush = appTheme.gradientOverflowOnBodyBottom.toBrush()
            )
            .padding(
                horizontal = ThemeDimensions.space300,
                vertical = ThemeDimensions.space400
            )
            .testTag(TestTagConstants.Trade.BracketV2.Footer.container.tag)
    ) {
        ReviewOrderFooter(
            onReviewOrderTapped = onReviewClicked,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
