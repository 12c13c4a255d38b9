package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.options.table.LegModel
import com.zendebex.app.scenes.trade.options.table.OptionOrderLegModel
import com.zendebex.app.scenes.trade.options.table.StockOrderLegModel

import pointer.SuspendingPointerInputFilterKt

class CollapsedLegItemContent(
    private val items: List<LegModel>,
    private val rowHeight: Float,
    private val rowPadding: Float
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int
        // If the caller gave no stability bits for scope (bits 1-2), record 4 when it changed or 2
        // when it is unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.W(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The same is done for index in bits 5-6, using 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.e(index)) 32 else 16
        }
        // 146 means both arguments are marked unchanged, so the body can be skipped when the
        // composer allows it.
        if ((dirty and 0x93) == 146 && composer.k()) {
            composer.N()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            val model = items[index]
            composer.X(2060374271)
            val modifier: Modifier
            // Selected rows get a 1 dp rectangular border over the same sized and padded modifier
            // that unselected rows use.
            if (model.isSelected) {
                composer.X(2060399752)
                val borderModifier = BorderKt.g(
                    PaddingKt.k(SizeKt.h(SizeKt.i(Modifier, rowHeight), 0.0f, 1, null), rowPadding, 0.0f, 2, null),
                    Dp.i(1.0f),
                    AppTheme.appColors.colorBorderSemanticInteractionSelected,
                    RectangleShapeKt.a()
                )
                composer.X(2144689507)
                val modelChanged = composer.F(model)
                var gestures = composer.D()
                // The gesture object is remembered per model and rebuilt only when the model
                // changes. This keeps the pointerInput lambda stable so gesture detection is not
                // restarted on every recomposition.
                if (modelChanged || gestures === Composer.Empty) {
                    gestures = SelectedLegTapGestures(model)
                    composer.u(gestures)
                }
                val tapGestures = gestures as suspend (PointerInputScope) -> Unit
                composer.R()
                // The key is constant, so a restart depends only on the remembered lambda instance
                // changing.
                modifier = SuspendingPointerInputFilterKt.pointerInput(borderModifier, "collapsedLegTapGestures", tapGestures)
                composer.R()
            } else {
                composer.X(2061139319)
                val elementModifier = PaddingKt.k(SizeKt.h(SizeKt.i(Modifier, rowHeight), 0.0f, 1, null), rowPadding, 0.0f, 2, null)
                composer.X(2144705955)
                val modelChanged = composer.F(model)
                var gestures = composer.D()
                if (modelChanged || gestures === Composer.Empty) {
                    gestures = UnselectedLegTapGestures(model)
                    composer.u(gestures)
                }
                val tapGestures = gestures as suspend (PointerInputScope) -> Unit
                composer.R()
                // This uses the same key as the selected branch; switching branches still swaps
                // the lambda instance.
                modifier = SuspendingPointerInputFilterKt.pointerInput(elementModifier, "collapsedLegTapGestures", tapGestures)
                composer.R()
            }
            // Row layout node with the leg content
            val measurePolicy = RowKt.b(Arrangement.g(), Alignment.l(), composer, 0)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.s()
            val materializedModifier = ComposedModifierKt.e(composer, modifier)
            val uiNode = ComposeUiNode.Companion
            val factory = uiNode.a()
            // The Row node can only be emitted into a UI-node applier; any other applier fails
            // here.
            if (composer.l() !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.I()
            // The node is created while inserting and reused while recomposing.
            if (composer.h()) {
                composer.M(factory)
            } else {
                composer.t()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, uiNode.e())
            Updater.c(updater, localMap, uiNode.g())
            val setCompositeKeyHash = uiNode.b()
            // The key hash is written on creation or when it differs, so an unchanged hash avoids
            // a redundant set.
            if (updater.h() || updater.D() != compositeKeyHash) {
                updater.u(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updater, materializedModifier, uiNode.f())
            val rowScope = RowScopeInstance
            // Stock legs are checked before option legs; any other leg type produces an empty row.
            if (model is StockOrderLegModel) {
                composer.X(-774040737)
                CollapsedStockOrderLeg(model as StockOrderLegModel, 0.0f, composer, 0, 2)
                composer.R()
            } else if (model is OptionOrderLegModel) {
                composer.X(-773909948)
                CollapsedOrderLeg(model as OptionOrderLegModel, 0.0f, composer, 0, 2)
                composer.R()
            } else {
                composer.X(-773815212)
                composer.R()
            }
            // The node close and group end must mirror the I() and X() opens above, or the slot
            // table becomes unbalanced.
            composer.w()
            composer.R()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
