package com.zendebex.app.scenes.trade.underlyingV2

import android.os.Bundle

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.e_2
import androidx.compose.foundation.l1_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i3_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.p0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.z3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.o_2
import androidx.compose.ui.platform.f3_2
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentManager
import androidx.fragment.compose.FragmentState
import androidx.fragment.compose.a_2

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

    override fun invoke(composer: Composer, changed: Int) {
        // When the lowest two bits of changed equal 2, nothing this lambda depends on has changed,
        // so if the composer allows skipping, the whole body is skipped.
        if ((changed and 3) == 2 && composer.k()) {
            composer.N()
        } else {
            if (p_2.H()) {
                p_2.Q(
                        -1640706926, changed, -1,
                        "com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeViewV2.<anonymous>.<anonymous>.<anonymous> (UnderlyingTradeViewV2.kt:284)"
                )
            }

            val companion = Modifier.a_5
            // Column weight 1.0 with fill=false lets this Box take the space left in the parent
            // Column without forcing it to fill when the content is shorter.
            val columnModifier = j1_2.h(ColumnScope.b(scope, o_2.a(companion, 0.0f), 1.0f, false, 2, null), 0.0f, 1, null)
            val alignment = Alignment.a

            // outer Box holding the scrollable content and the footer
            val outerPolicy = h_2.h(alignment.o(), false)
            val outerHash = k_2.a(composer, 0)
            val outerLocals = composer.s()
            val outerModifier = f_2.e(composer, columnModifier)
            val node = g_2.w0
            val outerFactory = node.a()
            if (composer.l() !is androidx.compose.runtime.f_2) {
                k_2.c()
            }
            composer.I()
            if (composer.h()) {
                composer.M(outerFactory)
            } else {
                composer.t()
            }
            val outerUpdater = z3_2.a(composer)
            z3_2.c(outerUpdater, outerPolicy, node.e())
            z3_2.c(outerUpdater, outerLocals, node.g())
            val outerSetHash = node.b()
            if (outerUpdater.h() || outerUpdater.D() != outerHash) {
                outerUpdater.u(outerHash)
                outerUpdater.o(outerHash, outerSetHash)
            }
            z3_2.c(outerUpdater, outerModifier, node.f())
            val boxScope: BoxScope = j_2.a

            // bottom padding keeps the content clear of the footer
            val contentBottomPadding = Dp.i(Dp.i(ThemeDimensions.space400 * 2) + Footer_Height)
            val contentModifier = f3_2.a(
                    l1_2.f(
                            y0_2.m(
                                    boxScope.a(j1_2.d(companion, 0.0f, 1, null), alignment.m()),
                                    0.0f,
                                    ThemeDimensions.space000,
                                    0.0f,
                                    contentBottomPadding,
                                    5,
                                    null
                            ),
                            scrollState, false, null, false, 14, null
                    ),
                    TestTagConstants.Trade.UnderlyingV2.Content.container.tag
            )

            // scrollable content Column
            val columnPolicy = m_2.a(d_2.a.o(ThemeDimensions.space300), alignment.k(), composer, 6)
            val columnHash = k_2.a(composer, 0)
            val columnLocals = composer.s()
            val columnContentModifier = f_2.e(composer, contentModifier)
            val columnFactory = node.a()
            if (composer.l() !is androidx.compose.runtime.f_2) {
                k_2.c()
            }
            composer.I()
            if (composer.h()) {
                composer.M(columnFactory)
            } else {
                composer.t()
            }
            val columnUpdater = z3_2.a(composer)
            z3_2.c(columnUpdater, columnPolicy, node.e())
            z3_2.c(columnUpdater, columnLocals, node.g())
            val columnSetHash = node.b()
            if (columnUpdater.h() || columnUpdater.D() != columnHash) {
                columnUpdater.u(columnHash)
                columnUpdater.o(columnHash, columnSetHash)
            }
            z3_2.c(columnUpdater, columnContentModifier, node.f())

            // chart Box
            val chartBoxModifier = j1_2.i(j1_2.h(companion, 0.0f, 1, null), Dp.i(180.0f))
            val chartPolicy = h_2.h(alignment.o(), false)
            val chartHash = k_2.a(composer, 0)
            val chartLocals = composer.s()
            val chartModifier = f_2.e(composer, chartBoxModifier)
            val chartFactory = node.a()
            if (composer.l() !is androidx.compose.runtime.f_2) {
                k_2.c()
            }
            composer.I()
            if (composer.h()) {
                composer.M(chartFactory)
            } else {
                composer.t()
            }
            val chartUpdater = z3_2.a(composer)
            z3_2.c(chartUpdater, chartPolicy, node.e())
            z3_2.c(chartUpdater, chartLocals, node.g())
            val chartSetHash = node.b()
            if (chartUpdater.h() || chartUpdater.D() != chartHash) {
                chartUpdater.u(chartHash)
                chartUpdater.o(chartHash, chartSetHash)
            }
            z3_2.c(chartUpdater, chartModifier, node.f())

            // FragmentState is remembered in a MutableState so that the chart effect below can
            // swap in a fresh instance and cause the fragment host to recompose with it.
            composer.X(1168077427)
            var rememberedFragmentState = composer.D()
            val composerCompanion = Composer.a
            // The empty sentinel is present only on first composition, so the FragmentState holder
            // is created once and reused on every later recomposition.
            if (rememberedFragmentState == composerCompanion.a()) {
                rememberedFragmentState = i3_2.i(FragmentState(), null, 2, null)
                composer.u(rememberedFragmentState)
            }
            @Suppress("UNCHECKED_CAST")
            val fragmentStateHolder = rememberedFragmentState as MutableState<FragmentState>
            composer.R()

            composer.X(1168080619)
            var rememberedEffect = composer.D()
            // The effect lambda is remembered once; it only captures the stable state holder, so
            // reusing it across recompositions does not leave it pointing at an outdated holder.
            if (rememberedEffect == composerCompanion.a()) {
                // a new security starts the chart with a fresh fragment state
                val resetFragmentState: suspend CoroutineScope.() -> Unit = {
                    fragmentStateHolder.value = FragmentState()
                }
                rememberedEffect = resetFragmentState
                composer.u(rememberedEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val chartEffect = rememberedEffect as suspend CoroutineScope.() -> Unit
            composer.R()
            // The effect is keyed on security: each time the security changes, the coroutine
            // restarts and replaces the fragment state, so the embedded chart does not keep the
            // state of the previous symbol.
            p0_2.f(security, chartEffect, composer, 0)

            val fragmentModifier = j1_2.f(companion, 0.0f, 1, null)
            // Arguments are rebuilt on every recomposition from the current security, with
            // isEmbedded set because the chart sits inside the trade screen rather than standing
            // alone.
            val chartArguments: Bundle = ChartFragment.args(isEmbedded = true, security = security)
            val fragmentState = fragmentStateHolder.value
            composer.C(1765406104)
            // The no-op callback means nothing is configured on the ChartFragment after it is
            // created; everything it needs comes through chartArguments.
            a_2.a(
                    ChartFragment::class.java,
                    fragmentModifier,
                    fragmentState,
                    chartArguments,
                    { _: ChartFragment -> },
                    composer,
                    48,
                    0
            )
            // The first w() closes the chart Box; the Column stays open so the order fields below
            // are laid out under the chart.
            composer.V()
            composer.w()

            val selectedOrderType: BottomMenuOption<OrderType> = orderTypeDataModel.selectedOrderType
            composer.X(-779148931)
            var rememberedSelection = composer.D()
            // Created once and reused so that Content receives the same callback instance on each
            // recomposition and is not invalidated by a new lambda.
            if (rememberedSelection == composerCompanion.a()) {
                // The tap position is stored before the selected type because setting
                // bottomSheetSelectedType is what asks for the sheet, and the sheet reads
                // clickPositionY for its placement.
                rememberedSelection = { clickY: Float, selectedType: Any? ->
                    clickPositionY.floatValue = clickY
                    bottomSheetSelectedType.value = selectedType
                }
                composer.u(rememberedSelection)
            }
            @Suppress("UNCHECKED_CAST")
            val onBottomSheetRequested = rememberedSelection as (Float, Any?) -> Unit
            composer.R()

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

            composer.X(-779123166)
            // While the bottom sheet is about to show, a spacer extends the scroll height by the
            // difference between the sheet's done container and the usual footer padding, so the
            // field being edited can scroll above the sheet. If bottomDoneContainerHeight is
            // smaller than contentBottomPadding, the height comes out negative.
            if (isBottomSheetAboutToShow.value) {
                androidx.compose.foundation.layout.l1_2.a(
                        j1_2.i(
                                companion,
                                Dp.i(bottomDoneContainerHeight - contentBottomPadding)
                        ),
                        composer,
                        6
                )
            }
            composer.R()
            // Closes the scrollable Column. The footer is emitted after it inside the outer Box,
            // so it is drawn on top of the content.
            composer.w()

            // footer Box
            val footerBoxModifier = f3_2.a(
                    y0_2.j(
                            e_2.b(
                                    boxScope.a(companion, alignment.b()),
                                    theme.gradientOverflowOnBodyBottom.toBrush(),
                                    null,
                                    0.0f,
                                    6,
                                    null
                            ),
                            ThemeDimensions.space300,
                            ThemeDimensions.space400
                    ),
                    TestTagConstants.Trade.UnderlyingV2.Footer.container.tag
            )
            val footerPolicy = h_2.h(alignment.o(), false)
            val footerHash = k_2.a(composer, 0)
            val footerLocals = composer.s()
            val footerModifier = f_2.e(composer, footerBoxModifier)
            val footerFactory = node.a()
            if (composer.l() !is androidx.compose.runtime.f_2) {
                k_2.c()
            }
            composer.I()
            if (composer.h()) {
                composer.M(footerFactory)
            } else {
                composer.t()
            }
            val footerUpdater = z3_2.a(composer)
            z3_2.c(footerUpdater, footerPolicy, node.e())
            z3_2.c(footerUpdater, footerLocals, node.g())
            val footerSetHash = node.b()
            if (footerUpdater.h() || footerUpdater.D() != footerHash) {
                footerUpdater.u(footerHash)
                footerUpdater.o(footerHash, footerSetHash)
            }
            z3_2.c(footerUpdater, footerModifier, node.f())
            Footer(
                onReviewOrderTapped,
                composer, 0
            )
            // The first w() closes the footer Box and the second closes the outer Box; the number
            // of these calls must match the node starts above.
            composer.w()
            composer.w()

            if (p_2.H()) {
                p_2.P()
            }
        }
    }
}
