package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.FragmentState
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Security
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.Footer
import com.zendebex.app.scenes.trade.underlyingV2.Footer_Height
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.test.TestTagConstants

/**
 * Body of the crypto trade screen below the header: the scrolling chart and order inputs, with the
 * review footer pinned over them at the bottom.
 */
@Composable
internal fun ColumnScope.CryptoTradeViewV2ColumnContent(
    scrollState: ScrollState,
    theme: ThemeColors,
    orderTypeDataModel: OrderTypeDataModel<OrderType>,
    inputsDataModel: CryptoInputsDataModel,
    bottomSheetSelectedType: MutableState<BottomSheetType?>,
    buyingPower: AnnotatedString,
    quantityBalance: String,
    stopPriceModel: NumericInputModel,
    limitPriceModel: NumericInputModel,
    midNatDataModel: MidNatDataModel,
    isBottomSheetAboutToShow: MutableState<Boolean>,
    security: Security?,
    clickPositionY: MutableFloatState,
    onReviewOrderTapped: () -> Unit,
) {
    // Outer box holding the scrollable content and the footer
    Box(modifier = Modifier.zIndex(0.0f).weight(1.0f).fillMaxWidth()) {
        // Bottom padding that keeps the content clear of the footer
        val contentBottomPadding = ThemeDimensions.space400 * 2 + Footer_Height
        // Scrollable column with the chart and the order inputs. The scroll modifier is applied
        // after the padding, so the bottom padding becomes scrollable space inside the column
        // rather than a margin outside it.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopCenter)
                .padding(top = ThemeDimensions.space000, bottom = contentBottomPadding)
                .verticalScroll(scrollState)
                .testTag(TestTagConstants.Trade.UnderlyingV2.Content.container.tag),
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed-height box for the chart
            Box(modifier = Modifier.fillMaxWidth().height(180.dp)) {
                // The fragment state is created once and remembered, so the chart fragment
                // survives recomposition instead of being recreated each time.
                val fragmentState = remember { mutableStateOf<FragmentState?>(FragmentState()) }
                // The effect keeps the same fragment state; only a change of security restarts it,
                // because the security is the effect key.
                LaunchedEffect(security) {
                    initChartFragmentState(fragmentState)
                }
                // The security is passed into the fragment arguments, and the effect above is keyed
                // on the same value, so both follow the selected security together. The chart is
                // hosted as a fragment inside composition.
                AndroidFragment<ChartFragment>(
                    modifier = Modifier.fillMaxSize(),
                    fragmentState = fragmentState.value ?: FragmentState(),
                    arguments = ChartFragment.args(underlyingTradeV2 = true, forcedSecurity = security),
                    onUpdate = ChartFragmentUpdate
                )
            }
            // The selection callback is remembered without keys. It captures the click position
            // state and the bottom sheet state objects once, so those same state instances must
            // be passed on every recomposition.
            val onSelection = remember { ClickPositionToggle(clickPositionY, bottomSheetSelectedType) }
            Content(
                onSelection,
                orderTypeDataModel.selectedOrderType,
                inputsDataModel,
                bottomSheetSelectedType,
                buyingPower,
                quantityBalance,
                stopPriceModel,
                limitPriceModel,
                midNatDataModel
            )
            // Extra space so the inputs stay reachable while the bottom sheet is opening
            if (isBottomSheetAboutToShow.value) {
                Spacer(Modifier.height(bottomDoneContainerHeight - contentBottomPadding))
            }
        }

        // Footer pinned to the bottom of the outer box; it is a sibling of the scrolling column,
        // so it stays in place instead of scrolling.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(theme.gradientOverflowOnBodyBottom.toBrush())
                .padding(horizontal = ThemeDimensions.space300, vertical = ThemeDimensions.space400)
                .testTag(TestTagConstants.Trade.UnderlyingV2.Footer.container.tag)
        ) {
            Footer(onReviewOrderTapped)
        }
    }
}
