package com.zendebex.app.scenes.trade.cryptoTradeV2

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
import androidx.fragment.compose.FragmentState
import androidx.fragment.compose.a_2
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
        if ((changed and 3) == 2 && composer.k()) {
            composer.N()
        } else {
            // Trace markers are recorded only while composition tracing is enabled; the matching
            // end call sits at the bottom of this method and must stay paired with this one.
            if (p_2.H()) {
                p_2.Q(1794727832, changed, -1, "com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeViewV2.<anonymous>.<anonymous>.<anonymous> (CryptoTradeViewV2.kt:273)")
            }
            val modifier = j1_2.h(ColumnScope.b(columnScope, o_2.a(Modifier.a_5, 0.0f), 1.0f, false, 2, null), 0.0f, 1, null)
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
            val alignment = Alignment.a

            // Outer box holding the scrollable content and the footer
            val outerMeasurePolicy = h_2.h(alignment.o(), false)
            val outerKeyHash = k_2.a(composer, 0)
            val outerLocalMap = composer.s()
            val outerModifier = f_2.e(composer, modifier)
            val nodeCompanion = g_2.w0
            val outerFactory = nodeCompanion.a()
            // Every node below needs the composer's applier to be of the expected type; the check
            // runs before each node is started, not only once.
            if (composer.l() !is androidx.compose.runtime.f_2) {
                k_2.c()
            }
            composer.I()
            // While inserting, a fresh layout node is created from the factory; on recomposition
            // the existing node is reused and only its properties are updated below.
            if (composer.h()) {
                composer.M(outerFactory)
            } else {
                composer.t()
            }
            val outerUpdater = z3_2.a(composer)
            z3_2.c(outerUpdater, outerMeasurePolicy, nodeCompanion.e())
            z3_2.c(outerUpdater, outerLocalMap, nodeCompanion.g())
            val outerSetKeyHash = nodeCompanion.b()
            // The key hash is written only for a new node or when it differs from the stored one,
            // so unchanged nodes skip that write.
            if (outerUpdater.h() || outerUpdater.D() != outerKeyHash) {
                outerUpdater.u(outerKeyHash)
                outerUpdater.o(outerKeyHash, outerSetKeyHash)
            }
            z3_2.c(outerUpdater, outerModifier, nodeCompanion.f())
            val boxScope: BoxScope = j_2.a
            val dimensions = ThemeDimensions.INSTANCE
            // Bottom padding that keeps the content clear of the footer
            val contentBottomPadding = Dp.i(Dp.i(dimensions.getSpace400_D9Ej5fM() * 2) + Footer_Height)
            // The scroll modifier is applied after the padding, so the bottom padding becomes
            // scrollable space inside the column rather than a margin outside it.
            val contentModifier = f3_2.a(l1_2.f(y0_2.m(boxScope.a(j1_2.d(Modifier.a_5, 0.0f, 1, null), alignment.m()), 0.0f, dimensions.getSpace000_D9Ej5fM(), 0.0f, contentBottomPadding, 5, null), scrollState2, false, null, false, 14, null), TestTagConstants.Trade.UnderlyingV2.Content.INSTANCE.getContainer().getTag())

            // Scrollable column with the chart and the order inputs
            val columnMeasurePolicy = m_2.a(d_2.a.o(dimensions.getSpace300_D9Ej5fM()), alignment.k(), composer, 6)
            val columnKeyHash = k_2.a(composer, 0)
            val columnLocalMap = composer.s()
            val columnModifier = f_2.e(composer, contentModifier)
            val columnFactory = nodeCompanion.a()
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
            z3_2.c(columnUpdater, columnMeasurePolicy, nodeCompanion.e())
            z3_2.c(columnUpdater, columnLocalMap, nodeCompanion.g())
            val columnSetKeyHash = nodeCompanion.b()
            if (columnUpdater.h() || columnUpdater.D() != columnKeyHash) {
                columnUpdater.u(columnKeyHash)
                columnUpdater.o(columnKeyHash, columnSetKeyHash)
            }
            z3_2.c(columnUpdater, columnModifier, nodeCompanion.f())
            val columnScopeInstance = androidx.compose.foundation.layout.o_2.a

            // Fixed-height box for the chart
            val chartBoxModifier = j1_2.i(j1_2.h(Modifier.a_5, 0.0f, 1, null), Dp.i(180.0f))
            val chartBoxMeasurePolicy = h_2.h(alignment.o(), false)
            val chartBoxKeyHash = k_2.a(composer, 0)
            val chartBoxLocalMap = composer.s()
            val chartBoxMaterialized = f_2.e(composer, chartBoxModifier)
            val chartBoxFactory = nodeCompanion.a()
            if (composer.l() !is androidx.compose.runtime.f_2) {
                k_2.c()
            }
            composer.I()
            if (composer.h()) {
                composer.M(chartBoxFactory)
            } else {
                composer.t()
            }
            val chartBoxUpdater = z3_2.a(composer)
            z3_2.c(chartBoxUpdater, chartBoxMeasurePolicy, nodeCompanion.e())
            z3_2.c(chartBoxUpdater, chartBoxLocalMap, nodeCompanion.g())
            val chartBoxSetKeyHash = nodeCompanion.b()
            if (chartBoxUpdater.h() || chartBoxUpdater.D() != chartBoxKeyHash) {
                chartBoxUpdater.u(chartBoxKeyHash)
                chartBoxUpdater.o(chartBoxKeyHash, chartBoxSetKeyHash)
            }
            z3_2.c(chartBoxUpdater, chartBoxMaterialized, nodeCompanion.f())
            // The fragment state is created once and remembered, so the chart fragment survives
            // recomposition instead of being recreated each time.
            composer.X(-1910162207)
            var fragmentStateValue = composer.D()
            val composerCompanion = Composer.a
            if (fragmentStateValue == composerCompanion.a()) {
                fragmentStateValue = i3_2.i(FragmentState(null, 1, null), null, 2, null)
                composer.u(fragmentStateValue)
            }
            @Suppress("UNCHECKED_CAST")
            val fragmentState = fragmentStateValue as MutableState<FragmentState>
            composer.R()
            composer.X(-1910159015)
            // The effect lambda is remembered once and keeps the same fragment state; only a
            // change of security restarts it, because the security is the effect key.
            var fragmentEffectValue = composer.D()
            if (fragmentEffectValue == composerCompanion.a()) {
                fragmentEffectValue = CryptoTradeViewV2ColumnContentFragmentEffect(fragmentState, null)
                composer.u(fragmentEffectValue)
            }
            @Suppress("UNCHECKED_CAST")
            val fragmentEffect = fragmentEffectValue as suspend CoroutineScope.() -> Unit
            composer.R()
            p0_2.f(security2, fragmentEffect, composer, 0)
            val chartModifier = j1_2.f(Modifier.a_5, 0.0f, 1, null)
            // The security is passed into the fragment arguments, and the effect above is keyed on
            // the same value, so both follow the selected security together.
            val chartArgs = ChartFragment.Companion.`args$default`(ChartFragment.Companion, null, false, true, security2, 3, null)
            val chartFragmentState = fragmentState.getValue()
            composer.C(1765406104)
            // The chart is hosted as a fragment inside composition. Its start and end group calls
            // must stay balanced around this call.
            a_2.a(ChartFragment::class.java, chartModifier, chartFragmentState, chartArgs, { _: ChartFragment -> }, composer, 48, 0)
            composer.V()
            composer.w()
            val selectedOrderType = orderTypeDataModel2.getSelectedOrderType()
            composer.X(2114828555)
            // The selection callback is remembered without keys. It captures the click position
            // state and the bottom sheet state objects once, so those same state instances must be
            // passed on every recomposition.
            var onSelectionValue = composer.D()
            if (onSelectionValue == composerCompanion.a()) {
                onSelectionValue = CryptoTradeViewV2ColumnContentSelection(clickPositionY2, bottomSheetSelectedType2)
                composer.u(onSelectionValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onSelection = onSelectionValue as Function2<BottomMenuOption<OrderType>, Float, Unit>
            composer.R()
            Content(onSelection, selectedOrderType, inputsDataModel2, bottomSheetSelectedType2, buyingPower2, quantityBalance2, stopPriceModel2, limitPriceModel2, midNatDataModel2, composer, 3078)
            composer.X(2114852592)
            // Extra space so the inputs stay reachable while the bottom sheet is opening
            if (isBottomSheetAboutToShow2.getValue()) {
                androidx.compose.foundation.layout.l1_2.a(j1_2.i(Modifier.a_5, Dp.i(BottomDoneContainerKt.getBottomDoneContainerHeight() - contentBottomPadding)), composer, 6)
            }
            composer.R()
            // Closes the scrolling column before the footer starts, so the footer is a sibling in
            // the outer box and stays pinned to the bottom instead of scrolling.
            composer.w()

            // Footer pinned to the bottom of the outer box
            val footerModifier = f3_2.a(y0_2.j(e_2.b(boxScope.a(Modifier.a_5, alignment.b()), themeColors.getGradientOverflowOnBodyBottom().toBrush(), null, 0.0f, 6, null), dimensions.getSpace300_D9Ej5fM(), dimensions.getSpace400_D9Ej5fM()), TestTagConstants.Trade.UnderlyingV2.Footer.INSTANCE.getContainer().getTag())
            val footerMeasurePolicy = h_2.h(alignment.o(), false)
            val footerKeyHash = k_2.a(composer, 0)
            val footerLocalMap = composer.s()
            val footerMaterialized = f_2.e(composer, footerModifier)
            val footerFactory = nodeCompanion.a()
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
            z3_2.c(footerUpdater, footerMeasurePolicy, nodeCompanion.e())
            z3_2.c(footerUpdater, footerLocalMap, nodeCompanion.g())
            val footerSetKeyHash = nodeCompanion.b()
            if (footerUpdater.h() || footerUpdater.D() != footerKeyHash) {
                footerUpdater.u(footerKeyHash)
                footerUpdater.o(footerKeyHash, footerSetKeyHash)
            }
            z3_2.c(footerUpdater, footerMaterialized, nodeCompanion.f())
            Footer(onReviewOrderTapped2, composer, 0)
            // Two ends are needed here: one for the footer box and one for the outer box opened at
            // the top. Removing either one leaves the composer groups unbalanced.
            composer.w()
            composer.w()
            if (p_2.H()) {
                p_2.P()
            }
        }
    }
}
