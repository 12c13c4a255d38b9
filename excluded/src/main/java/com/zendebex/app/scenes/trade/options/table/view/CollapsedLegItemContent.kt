/*
 * Draws one collapsed leg row in a lazy list. It reads the leg at the given index and builds a row
 * modifier with a fixed height, full width and horizontal padding. A selected leg also gets a
 * border. It then adds a remembered tap handler, picked by selection state, and emits a Row layout
 * node directly. The node is filled with the stock or option leg composable that matches the
 * model's type. The changed bitmask decides whether the whole body can be skipped.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.options.table.LegModel
import com.zendebex.app.scenes.trade.options.table.OptionOrderLegModel
import com.zendebex.app.scenes.trade.options.table.StockOrderLegModel

/**
 * rowHeight and rowPadding are used as dp values. items needs an entry for every index the list
 * asks for, or the lookup below throws.
 */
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
        // Bits 0x6 hold the scope's state. When the caller leaves them zero, the composer is
        // asked, giving 4 if the scope changed or 2 if it is the same.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bits 0x30 do the same for index: 32 if it changed, 16 if it is unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only while the composer is skipping and the masked bits equal 0x92: scope
        // unchanged, index unchanged, bit 0x80 set and bit 0x1 clear. Example: changed = 0 with
        // both unchanged gives dirty = 18, and 18 and 0x93 = 18, not 146, so the body runs.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            val model = items[index]
            composer.startReplaceGroup(2060374271)
            val modifier: Modifier
            // Selected legs get the same height, width and padding as unselected ones, plus a 1 dp
            // rectangular border in the theme's selected-interaction colour.
            if (model.isSelected) {
                composer.startReplaceGroup(2060399752)
                val borderModifier = Modifier.height(Dp(rowHeight)).fillMaxWidth().padding(horizontal = Dp(rowPadding)).border(
                    Dp(1.0f),
                    AppTheme.appColors.colorBorderSemanticInteractionSelected,
                    RectangleShape
                )
                composer.startReplaceGroup(2144689507)
                // The handler is kept across recompositions. It is rebuilt only when the model
                // instance differs from the remembered one or nothing is stored yet.
                val modelChanged = composer.changedInstance(model)
                var gestures = composer.rememberedValue()
                if (modelChanged || gestures === Composer.Empty) {
                    gestures = SelectedLegTapGestures(model)
                    composer.updateRememberedValue(gestures)
                }
                val tapGestures = gestures as suspend (PointerInputScope) -> Unit
                composer.endReplaceGroup()
                // The pointer input key is the same constant string in both branches.
                modifier = SuspendingPointerInputFilterKt.pointerInput(borderModifier, "collapsedLegTapGestures", tapGestures)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2061139319)
                val elementModifier = Modifier.height(Dp(rowHeight)).fillMaxWidth().padding(horizontal = Dp(rowPadding))
                composer.startReplaceGroup(2144705955)
                val modelChanged = composer.changedInstance(model)
                var gestures = composer.rememberedValue()
                if (modelChanged || gestures === Composer.Empty) {
                    // Unselected rows use their own handler class, which routes tap and double tap
                    // to the same two model methods.
                    gestures = UnselectedLegTapGestures(model)
                    composer.updateRememberedValue(gestures)
                }
                val tapGestures = gestures as suspend (PointerInputScope) -> Unit
                composer.endReplaceGroup()
                modifier = SuspendingPointerInputFilterKt.pointerInput(elementModifier, "collapsedLegTapGestures", tapGestures)
                composer.endReplaceGroup()
            }
            // Row layout node with the leg content
            val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            // The key hash, composition locals and materialized modifier are read before the node
            // starts and written into it after it exists.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier)
            val uiNode = ComposeUiNode.Companion
            val factory = uiNode.Constructor
            // Emitting a UI node needs an Applier; invalidApplier is called otherwise.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A node is created on first insertion. On recomposition the existing node is reused
            // and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, uiNode.SetMeasurePolicy)
            updater.set(localMap, uiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = uiNode.SetCompositeKeyHash
            // The key hash is applied again only when inserting or when it differs from the value
            // remembered for this node.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, uiNode.SetModifier)
            val rowScope = RowScopeInstance
            // Content is chosen by the model's runtime type, and each branch has its own replace
            // group key. So a leg that changes type gets its inner content replaced rather than
            // updated. Any other LegModel subtype leaves the row empty but keeps its modifier and
            // gestures.
            if (model is StockOrderLegModel) {
                composer.startReplaceGroup(-774040737)
                CollapsedStockOrderLeg(model as StockOrderLegModel, 0.0f, composer, 0, 2)
                composer.endReplaceGroup()
            } else if (model is OptionOrderLegModel) {
                composer.startReplaceGroup(-773909948)
                CollapsedOrderLeg(model as OptionOrderLegModel, 0.0f, composer, 0, 2)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-773815212)
                composer.endReplaceGroup()
            }
            // The Row node is closed before the outer replace group ends, so these start and end
            // calls must stay paired in this order.
            composer.endNode()
            composer.endReplaceGroup()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
