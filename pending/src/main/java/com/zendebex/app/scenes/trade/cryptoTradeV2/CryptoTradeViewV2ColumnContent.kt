package com.zendebex.app.scenes.trade.cryptoTradeV2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.FragmentState
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Security
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.reusable.BottomDoneContainerKt
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.scenes.trade.cryptoTradeV2.input.CryptoInputsDataModel
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.test.TestTagConstants
import kotlinx.coroutines.CoroutineScope

internal class CryptoTradeViewV2ColumnContent(
    private val columnScope: ColumnScope,
    private val scrollState: ScrollState,
    private val theme: ThemeColors,
    private val orderTypeDataModel: OrderTypeDataModel<OrderType>,
    private val inputsDataModel: CryptoInputsDataModel,
    private val bottomSheetSelectedType: MutableState<BottomMenuOption<OrderType>?>,
    private val buyingPower: AnnotatedString,
    private val quantityBalance: String,
    private val stopPriceModel: NumericInputModel,
    private val limitPriceModel: NumericInputModel,
    private val midNatDataModel: MidNatDataModel,
    private val isBottomSheetAboutToShow: MutableState<Boolean>,
    private val security: Security,
    private val clickPositionY: MutableFloatState,
    private val onReviewOrderTapped: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips the whole body only when the caller marked nothing as changed and the composer
        // allows skipping; otherwise every node below is emitted again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace markers are recorded only while composition tracing is enabled; the matching
            // end call sits at the bottom of this method and must stay paired with this one.
            if (isTraceInProgress()) {
                traceEventStart(1794727832, changed, -1, "com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewV2.<anonymous>.<anonymous>.<anonymous> (CryptoTradeViewV2.kt:273)")
            }
            val modifier = Modifier.zIndex(0.0f).weight(1.0f).fillMaxWidth()
            val scrollState2 = scrollState
            val themeColors = theme
            val orderTypeDataModel2 = orderTypeDataModel
            val inputsDataModel2 = inputsDataModel
            val bottomSheetSelectedType2 = bottomSheetSelectedType
            val buyingPower2 = buyingPower
            val quantityBalance2 = quantityBalance
            val stopPriceModel2 = stopPriceModel
            val limitPriceModel2 = limitPriceModel
            val midNatDataModel2 = midNatDataModel
            val isBottomSheetAboutToShow2 = isBottomSheetAboutToShow
            val security2 = security
            val clickPositionY2 = clickPositionY
            val onReviewOrderTapped2 = onReviewOrderTapped
            val alignment = Alignment.Companion

            // Outer box holding the scrollable content and the footer
            val outerMeasurePolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val outerKeyHash = composer.compoundKeyHash
            val outerLocalMap = composer.currentCompositionLocalMap
            val outerModifier = composer.materializeModifier(modifier)
            val nodeCompanion = ComposeUiNode.Companion
            val outerFactory = nodeCompanion.Constructor
            // Every node below needs the composer's applier to be of the expected type; the check
            // runs before each node is started, not only once.
            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a fresh layout node is created from the factory; on recomposition
            // the existing node is reused and only its properties are updated below.
            if (composer.inserting) {
                composer.createNode(outerFactory)
            } else {
                composer.useNode()
            }
            val outerUpdater = Updater<ComposeUiNode>(composer)
            outerUpdater.set(outerMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            outerUpdater.set(outerLocalMap, nodeCompanion.SetResolvedCompositionLocals)
            val outerSetKeyHash = nodeCompanion.SetCompositeKeyHash
            // The key hash is written only for a new node or when it differs from the stored one,
            // so unchanged nodes skip that write.
            if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                composer.updateRememberedValue(outerKeyHash)
                composer.apply(outerKeyHash, outerSetKeyHash)
            }
            outerUpdater.set(outerModifier, nodeCompanion.SetModifier)
            val boxScope: BoxScope = BoxScopeInstance
            val dimensions = ThemeDimensions.INSTANCE
            // Bottom padding that keeps the content clear of the footer
            val contentBottomPadding = Dp(Dp(dimensions.getSpace400_D9Ej5fM() * 2) + Footer_Height)
            // The scroll modifier is applied after the padding, so the bottom padding becomes
            // scrollable space inside the column rather than a margin outside it.
            val contentModifier = with(boxScope) { Modifier.fillMaxHeight().align(alignment.TopCenter) }.padding(top = dimensions.getSpace000_D9Ej5fM(), bottom = contentBottomPadding).verticalScroll(scrollState2).testTag(TestTagConstants.Trade.UnderlyingV2.Content.INSTANCE.getContainer().getTag())

            // Scrollable column with the chart and the order inputs
            val columnMeasurePolicy = columnMeasurePolicy(Arrangement.spacedBy(dimensions.getSpace300_D9Ej5fM()), alignment.Start, composer, 6)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(contentModifier)
            val columnFactory = nodeCompanion.Constructor
            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            columnUpdater.set(columnMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            columnUpdater.set(columnLocalMap, nodeCompanion.SetResolvedCompositionLocals)
            val columnSetKeyHash = nodeCompanion.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, columnSetKeyHash)
            }
            columnUpdater.set(columnModifier, nodeCompanion.SetModifier)
            val columnScopeInstance = androidx.compose.foundation.layout.o_2.a

            // Fixed-height box for the chart
            val chartBoxModifier = Modifier.fillMaxWidth().height(Dp(180.0f))
            val chartBoxMeasurePolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val chartBoxKeyHash = composer.compoundKeyHash
            val chartBoxLocalMap = composer.currentCompositionLocalMap
            val chartBoxMaterialized = composer.materializeModifier(chartBoxModifier)
            val chartBoxFactory = nodeCompanion.Constructor
            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(chartBoxFactory)
            } else {
                composer.useNode()
            }
            val chartBoxUpdater = Updater<ComposeUiNode>(composer)
            chartBoxUpdater.set(chartBoxMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            chartBoxUpdater.set(chartBoxLocalMap, nodeCompanion.SetResolvedCompositionLocals)
            val chartBoxSetKeyHash = nodeCompanion.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != chartBoxKeyHash) {
                composer.updateRememberedValue(chartBoxKeyHash)
                composer.apply(chartBoxKeyHash, chartBoxSetKeyHash)
            }
            chartBoxUpdater.set(chartBoxMaterialized, nodeCompanion.SetModifier)
            // The fragment state is created once and remembered, so the chart fragment survives
            // recomposition instead of being recreated each time.
            composer.startReplaceGroup(-1910162207)
            var fragmentStateValue = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            if (fragmentStateValue == composerCompanion.Empty) {
                fragmentStateValue = mutableStateOf(FragmentState(null, 1, null))
                composer.updateRememberedValue(fragmentStateValue)
            }
            @Suppress("UNCHECKED_CAST")
            val fragmentState = fragmentStateValue as MutableState<FragmentState>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1910159015)
            // The effect lambda is remembered once and keeps the same fragment state; only a
            // change of security restarts it, because the security is the effect key.
            var fragmentEffectValue = composer.rememberedValue()
            if (fragmentEffectValue == composerCompanion.Empty) {
                fragmentEffectValue = CryptoTradeViewV2ColumnContentFragmentEffect(fragmentState, null)
                composer.updateRememberedValue(fragmentEffectValue)
            }
            @Suppress("UNCHECKED_CAST")
            val fragmentEffect = fragmentEffectValue as suspend CoroutineScope.() -> Unit
            composer.endReplaceGroup()
            LaunchedEffect(security2, fragmentEffect, composer, 0)
            val chartModifier = Modifier.fillMaxSize()
            // The security is passed into the fragment arguments, and the effect above is keyed on
            // the same value, so both follow the selected security together.
            val chartArgs = ChartFragment.Companion.`args$default`(ChartFragment.Companion, null, false, true, security2, 3, null)
            val chartFragmentState = fragmentState.getValue()
            composer.startReplaceableGroup(1765406104)
            // The chart is hosted as a fragment inside composition. Its start and end group calls
            // must stay balanced around this call.
            AndroidFragment(ChartFragment::class.java, chartModifier, chartFragmentState, chartArgs, { _: ChartFragment -> }, composer, 48, 0)
            composer.endReplaceableGroup()
            composer.endNode()
            val selectedOrderType = orderTypeDataModel2.getSelectedOrderType()
            composer.startReplaceGroup(2114828555)
            // The selection callback is remembered without keys. It captures the click position
            // state and the bottom sheet state objects once, so those same state instances must be
            // passed on every recomposition.
            var onSelectionValue = composer.rememberedValue()
            if (onSelectionValue == composerCompanion.Empty) {
                onSelectionValue = CryptoTradeViewV2ColumnContentSelection(clickPositionY2, bottomSheetSelectedType2)
                composer.updateRememberedValue(onSelectionValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelection = onSelectionValue as Function2<BottomMenuOption<OrderType>, Float, Unit>
            composer.endReplaceGroup()
            Content(onSelection, selectedOrderType, inputsDataModel2, bottomSheetSelectedType2, buyingPower2, quantityBalance2, stopPriceModel2, limitPriceModel2, midNatDataModel2, composer, 3078)
            composer.startReplaceGroup(2114852592)
            // Extra space so the inputs stay reachable while the bottom sheet is opening
            if (isBottomSheetAboutToShow2.getValue()) {
                Spacer(Modifier.height(Dp(BottomDoneContainerKt.getBottomDoneContainerHeight() - contentBottomPadding)), composer, 6)
            }
            composer.endReplaceGroup()
            // Closes the scrolling column before the footer starts, so the footer is a sibling in
            // the outer box and stays pinned to the bottom instead of scrolling.
            composer.endNode()

            // Footer pinned to the bottom of the outer box
            val footerModifier = with(boxScope) { Modifier.align(alignment.BottomCenter) }.background(themeColors.getGradientOverflowOnBodyBottom().toBrush()).padding(horizontal = dimensions.getSpace300_D9Ej5fM(), vertical = dimensions.getSpace400_D9Ej5fM()).testTag(TestTagConstants.Trade.UnderlyingV2.Footer.INSTANCE.getContainer().getTag())
            val footerMeasurePolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val footerKeyHash = composer.compoundKeyHash
            val footerLocalMap = composer.currentCompositionLocalMap
            val footerMaterialized = composer.materializeModifier(footerModifier)
            val footerFactory = nodeCompanion.Constructor
            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(footerFactory)
            } else {
                composer.useNode()
            }
            val footerUpdater = Updater<ComposeUiNode>(composer)
            footerUpdater.set(footerMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            footerUpdater.set(footerLocalMap, nodeCompanion.SetResolvedCompositionLocals)
            val footerSetKeyHash = nodeCompanion.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
                composer.updateRememberedValue(footerKeyHash)
                composer.apply(footerKeyHash, footerSetKeyHash)
            }
            footerUpdater.set(footerMaterialized, nodeCompanion.SetModifier)
            Footer(onReviewOrderTapped2, composer, 0)
            // Two ends are needed here: one for the footer box and one for the outer box opened at
            // the top. Removing either one leaves the composer groups unbalanced.
            composer.endNode()
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
