/*
 * Builds the body of the underlying-security trade screen as a composable lambda: an outer Box
 * holds a vertically scrolling Column and a footer Box pinned to its bottom edge. The Column
 * stacks an embedded chart fragment, the order form drawn by Content and, while a bottom sheet is
 * about to show, an extra Spacer. The footer draws Footer, which receives the review-order
 * callback. The constructor captures the models and state holders, and invoke emits the nodes in
 * nested pairs: every startReusableNode is closed by an endNode in reverse order, so the chart Box
 * closes before the Column, and the Column before the footer. A remembered callback writes the tap
 * position and the selected type into clickPositionY and bottomSheetSelectedType, and
 * isBottomSheetAboutToShow is read to decide whether the Spacer is added.
 */
package com.zendebex.app.scenes.trade.underlyingV2

import android.os.Bundle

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
import androidx.fragment.app.FragmentManager
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.FragmentState

import com.cylania.trade.model.OrderType
import com.cylania.trade.model.Security
import com.zendebex.app.compose.colors.ThemeColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.scenes.trade.midnat.MidNatDataModel
import com.zendebex.app.scenes.trade.underlyingV2.numericInputFields.NumericInputModel
import com.zendebex.app.scenes.trade.underlyingV2.orderType.OrderTypeDataModel
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceDataModel
import com.zendebex.app.test.TestTagConstants

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the values the screen passes in and exposes them to composition as a two-argument function
 * taking the Composer and the changed flags, so an instance can stand where composable content is
 * expected.
 */
internal class UnderlyingTradeViewV2Content(
    private val scope: ColumnScope,
    private val scrollState: ScrollState,
    private val theme: ThemeColors,
    private val orderTypeDataModel: OrderTypeDataModel<OrderType>,
    private val fragmentManager: FragmentManager,
    private val quantityModel: NumericInputModel,
    private val bottomSheetSelectedType: MutableState<Any?>,
    private val buyingPower: AnnotatedString,
    private val bpEffect: AnnotatedString,
    private val stopPriceModel: NumericInputModel,
    private val limitPriceModel: NumericInputModel,
    private val timeInForceDataModel: TimeInForceDataModel,
    private val midNatDataModel: MidNatDataModel,
    private val isBottomSheetAboutToShow: MutableState<Boolean>,
    private val security: Security,
    private val clickPositionY: MutableFloatState,
    private val onReviewOrderTapped: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Runs during composition or recomposition and emits the whole subtree in a fixed order; all
     * node starts and ends inside must stay balanced.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports skipping, the group is
        // skipped and nothing is re-emitted; otherwise the full body runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing is only recorded while a trace is in progress, and this start is matched by
            // the end call at the bottom of the body.
            if (isTraceInProgress()) {
                traceEventStart(
                        -1640706926, changed, -1,
                        "com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewV2.<anonymous>.<anonymous>.<anonymous> (UnderlyingTradeViewV2.kt:284)"
                )
            }

            val companion = Modifier
            // Inside the parent ColumnScope, a weight of 1 with fill set to false lets the outer
            // Box take up to the remaining height without being forced to fill it.
            val columnModifier = with(scope) { companion.zIndex(0.0f).weight(1.0f, false) }.fillMaxWidth()
            val alignment = Alignment.Companion

            // outer Box holding the scrollable content and the footer
            val outerPolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            // Every node below is emitted with the same steps: capture the key hash, the
            // composition locals and the materialized modifier, then start a reusable node and set
            // its measure policy, locals, key hash and modifier.
            val outerHash = composer.compoundKeyHash
            val outerLocals = composer.currentCompositionLocalMap
            val outerModifier = composer.materializeModifier(columnModifier)
            val node = ComposeUiNode.Companion
            val outerFactory = node.Constructor
            // Emission requires an applier of the expected type; invalidApplier stops composition
            // with an error otherwise.
            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new layout node is created, and on recomposition the existing
            // node at this position is reused.
            if (composer.inserting) {
                composer.createNode(outerFactory)
            } else {
                composer.useNode()
            }
            val outerUpdater = Updater<ComposeUiNode>(composer)
            outerUpdater.set(outerPolicy, node.SetMeasurePolicy)
            outerUpdater.set(outerLocals, node.SetResolvedCompositionLocals)
            val outerSetHash = node.SetCompositeKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so unchanged recompositions skip the apply.
            if (composer.inserting || composer.rememberedValue() != outerHash) {
                composer.updateRememberedValue(outerHash)
                composer.apply(outerHash, outerSetHash)
            }
            outerUpdater.set(outerModifier, node.SetModifier)
            val boxScope: BoxScope = BoxScopeInstance

            // bottom padding keeps the content clear of the footer
            val contentBottomPadding = Dp(Dp(ThemeDimensions.space400 * 2) + Footer_Height)
            // Padding is placed before verticalScroll, so the bottom inset lies outside the
            // scrolling viewport rather than scrolling with the content; the test tag lets UI
            // tests find the container.
            val contentModifier = with(boxScope) { companion.fillMaxHeight().align(alignment.TopCenter) }.padding(top = ThemeDimensions.space000, bottom = contentBottomPadding).verticalScroll(scrollState).testTag(TestTagConstants.Trade.UnderlyingV2.Content.container.tag)

            // scrollable content Column
            val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(ThemeDimensions.space300), alignment.Start, composer, 6)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnContentModifier = composer.materializeModifier(contentModifier)
            val columnFactory = node.Constructor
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
            columnUpdater.set(columnPolicy, node.SetMeasurePolicy)
            columnUpdater.set(columnLocals, node.SetResolvedCompositionLocals)
            val columnSetHash = node.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, columnSetHash)
            }
            columnUpdater.set(columnContentModifier, node.SetModifier)

            // chart Box
            val chartBoxModifier = companion.fillMaxWidth().height(Dp(180.0f))
            val chartPolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val chartHash = composer.compoundKeyHash
            val chartLocals = composer.currentCompositionLocalMap
            val chartModifier = composer.materializeModifier(chartBoxModifier)
            val chartFactory = node.Constructor
            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(chartFactory)
            } else {
                composer.useNode()
            }
            val chartUpdater = Updater<ComposeUiNode>(composer)
            chartUpdater.set(chartPolicy, node.SetMeasurePolicy)
            chartUpdater.set(chartLocals, node.SetResolvedCompositionLocals)
            val chartSetHash = node.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != chartHash) {
                composer.updateRememberedValue(chartHash)
                composer.apply(chartHash, chartSetHash)
            }
            chartUpdater.set(chartModifier, node.SetModifier)

            // The FragmentState is held in a mutable state created only when the slot is still
            // Empty, so it survives recomposition, and replacing its value recomposes the fragment
            // host.
            composer.startReplaceGroup(1168077427)
            var rememberedFragmentState = composer.rememberedValue()
            val composerCompanion = Composer.Companion
            if (rememberedFragmentState == composerCompanion.Empty) {
                rememberedFragmentState = mutableStateOf(FragmentState())
                composer.updateRememberedValue(rememberedFragmentState)
            }
            @Suppress("UNCHECKED_CAST")
            val fragmentStateHolder = rememberedFragmentState as MutableState<FragmentState>
            composer.endReplaceGroup()

            // The reset block is remembered once so that LaunchedEffect receives the same block on
            // every recomposition, and only its key decides when it runs again.
            composer.startReplaceGroup(1168080619)
            var rememberedEffect = composer.rememberedValue()
            if (rememberedEffect == composerCompanion.Empty) {
                // a new security starts the chart with a fresh fragment state
                val resetFragmentState: suspend CoroutineScope.() -> Unit = {
                    fragmentStateHolder.value = FragmentState()
                }
                rememberedEffect = resetFragmentState
                composer.updateRememberedValue(rememberedEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val chartEffect = rememberedEffect as suspend CoroutineScope.() -> Unit
            composer.endReplaceGroup()
            // Keyed on security, the effect runs on first composition and again whenever a
            // different security is passed, each time replacing the held FragmentState.
            LaunchedEffect(security, chartEffect, composer, 0)

            val fragmentModifier = companion.fillMaxSize()
            // Arguments are rebuilt on each composition from the current security, with the
            // embedded flag set.
            val chartArguments: Bundle = ChartFragment.args(isEmbedded = true, security = security)
            val fragmentState = fragmentStateHolder.value
            composer.startReplaceableGroup(1765406104)
            // Hosts ChartFragment inside the chart Box using the current FragmentState and
            // arguments; the update callback does nothing.
            AndroidFragment(
                    ChartFragment::class.java,
                    fragmentModifier,
                    fragmentState,
                    chartArguments,
                    { _: ChartFragment -> },
                    composer,
                    48,
                    0
            )
            composer.endReplaceableGroup()
            // Closes the chart Box, so what follows is emitted as further children of the
            // scrolling Column.
            composer.endNode()

            val selectedOrderType: BottomMenuOption<OrderType> = orderTypeDataModel.selectedOrderType
            composer.startReplaceGroup(-779148931)
            var rememberedSelection = composer.rememberedValue()
            if (rememberedSelection == composerCompanion.Empty) {
                // Created once and remembered; each call records the vertical tap position and the
                // chosen type into the shared state holders, which is how Content asks for a
                // bottom sheet.
                rememberedSelection = { clickY: Float, selectedType: Any? ->
                    clickPositionY.floatValue = clickY
                    bottomSheetSelectedType.value = selectedType
                }
                composer.updateRememberedValue(rememberedSelection)
            }
            @Suppress("UNCHECKED_CAST")
            val onBottomSheetRequested = rememberedSelection as (Float, Any?) -> Unit
            composer.endReplaceGroup()

            // Draws the order form inside the Column, passing the models, the current order-type
            // selection and the bottom-sheet callback.
            Content(
                    fragmentManager,
                    onBottomSheetRequested,
                    selectedOrderType,
                    quantityModel,
                    bottomSheetSelectedType,
                    buyingPower,
                    bpEffect,
                    stopPriceModel,
                    limitPriceModel,
                    timeInForceDataModel,
                    midNatDataModel,
                    composer,
                    24624,
                    0
            )

            composer.startReplaceGroup(-779123166)
            // While a sheet is about to show, the Spacer lengthens the scrolling content by
            // bottomDoneContainerHeight minus the footer padding; for example, 200dp minus 80dp
            // would add 120dp.
            if (isBottomSheetAboutToShow.value) {
                Spacer(
                        companion.height(Dp(bottomDoneContainerHeight - contentBottomPadding)),
                        composer,
                        6
                )
            }
            composer.endReplaceGroup()
            // Closes the scrolling Column; the footer becomes the outer Box's second child and is
            // drawn over the content's bottom edge.
            composer.endNode()

            // footer Box
            val footerBoxModifier = with(boxScope) { companion.align(alignment.BottomCenter) }.background(theme.gradientOverflowOnBodyBottom.toBrush()).padding(horizontal = ThemeDimensions.space300, vertical = ThemeDimensions.space400).testTag(TestTagConstants.Trade.UnderlyingV2.Footer.container.tag)
            val footerPolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val footerHash = composer.compoundKeyHash
            val footerLocals = composer.currentCompositionLocalMap
            val footerModifier = composer.materializeModifier(footerBoxModifier)
            val footerFactory = node.Constructor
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
            footerUpdater.set(footerPolicy, node.SetMeasurePolicy)
            footerUpdater.set(footerLocals, node.SetResolvedCompositionLocals)
            val footerSetHash = node.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != footerHash) {
                composer.updateRememberedValue(footerHash)
                composer.apply(footerHash, footerSetHash)
            }
            footerUpdater.set(footerModifier, node.SetModifier)
            // Footer receives the review-order callback unchanged.
            Footer(
                onReviewOrderTapped,
                composer, 0
            )
            // Closes the footer Box, and the following endNode closes the outer Box, matching the
            // first startReusableNode.
            composer.endNode()
            composer.endNode()

            // Ends the trace section begun at the top of the body.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
