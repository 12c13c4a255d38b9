/*
 * Renders one put-side cell of a lazy row. From the item index it looks up the cell, notifies it,
 * and builds a clickable box of the cell's width, whose background follows itmPutState and whose
 * text comes from the cell's text state. The click handler and the effect object are remembered in
 * replace groups and rebuilt only when their inputs change. A DisposableEffect keyed on the text
 * state ties onCellDisposed to this item. The composer is driven directly, so every group and node
 * start must stay paired with its end, in the order shown.
 */
package com.zendebex.app.scenes.trade.options.table.view

import androidx.compose.foundation.background;
import androidx.compose.foundation.clickable;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.fillMaxHeight;
import androidx.compose.foundation.layout.heightIn;
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy;
import androidx.compose.foundation.layout.padding;
import androidx.compose.foundation.layout.width;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.Text;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffect;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.invalidApplier;
import androidx.compose.runtime.isTraceInProgress;
import androidx.compose.runtime.traceEventEnd;
import androidx.compose.runtime.traceEventStart;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.materializeModifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import com.zendebex.app.compose.colors.AppTheme;
import com.zendebex.app.scenes.trade.options.table.OptionsTableColumnCellModel;

/**
 * rowHeight is a minimum height in dp. Cells are looked up by the lazy item index, so idx must lie
 * in 0 until cells.size or the lookup throws.
 */
private class PutRowItemContent(
    private val cells: List<OptionsTableColumnCellModel>,
    private val rowHeight: Float,
    private val itmPutState: State<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        idx: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Bits 0b110000 of changed describe idx. When the caller leaves them clear, the composer
        // is asked directly and records 0b100000 for a changed idx or 0b010000 for an unchanged
        // one.
        if (changed and 0b110000 == 0) {
            dirty = dirty or if (composer.changed(idx)) 0b100000 else 0b010000
        }
        // The body is skipped only when dirty has 0b10000000 and 0b10000 set and bit 1 clear, and
        // the composer allows skipping. Example: changed = 0 with an unchanged idx gives dirty
        // 0b10000; masked, that is 0b10000, not 0b10010000, so the body runs.
        if (dirty and 0b10010001 == 0b10010000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress())
                traceEventStart(
                    1636903142,
                    dirty,
                    -1,
                    "com.zendebex.app.scenes.trade.options.table.view.PutRow.<anonymous>.<anonymous>.<anonymous> (OptionsTableChainRowView.kt:680)"
                )
            val cell = cells[idx]
            // onCellReady runs every time this body executes, including recompositions, and before
            // the width is read.
            cell.onCellReady()
            val cellWidth = cell.width()
            val modifierCompanion = Modifier
            // The cell is at least rowHeight tall, exactly cell.width() wide, and stretches to the
            // available height.
            val rowModifier = modifierCompanion.heightIn(min = Dp(rowHeight)).width(cellWidth).fillMaxHeight()
            // remembered click handler for this cell
            composer.startReplaceGroup(190253602)
            // The handler is recreated when the masked idx bits equal 0b100000, meaning idx
            // changed, or when the cell is a different instance. Otherwise the stored
            // PutRowCellClick is reused, so the clickable modifier stays stable.
            val clickChanged = ((dirty and 0b1110000) == 0b100000) or composer.changedInstance(cell)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick == Composer.Empty) {
                onClick = PutRowCellClick(cell, idx)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // Reading itmPutState.value during composition makes a change recompose this cell:
            // true gives Surface03 and false gives Surface02. The 1dp bottom padding comes after
            // the background, so the colour also fills that strip.
            val boxModifier = rowModifier.clickable(onClick = onClick as () -> Unit).background(if (itmPutState.value) AppTheme.appColors.colorBackgroundGeneralSurface03 else AppTheme.appColors.colorBackgroundGeneralSurface02).padding(bottom = Dp(1f))
            // box layout node holding the cell text
            val alignment = Alignment.Companion
            // The box aligns children top-start and does not propagate minimum constraints; the
            // Text child overrides its own position with CenterEnd.
            val measurePolicy = maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(boxModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val factory = nodeCompanion.Constructor
            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A layout node is created on first insertion and reused on later recompositions;
            // startReusableNode must be matched by the endNode after Text.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, nodeCompanion.SetMeasurePolicy)
            updater.set(localMap, nodeCompanion.SetResolvedCompositionLocals)
            val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
            // The composite key hash is stored and pushed to the node only on insertion or when it
            // differs from the stored value, which avoids repeated node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, nodeCompanion.SetModifier)
            // The text takes the full cell width and sits at the end edge, centred vertically.
            val textModifier = with(BoxScopeInstance) { modifierCompanion.width(cell.width()).align(alignment.CenterEnd) }
            // Shows the current value of the cell's text state. Reading it here makes updates to
            // that state recompose this cell.
            Text(
                cell.textState.state.value,
                textModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                chainRowTextStyle(composer, 0),
                composer,
                0,
                0,
                131068
            )
            composer.endNode()
            val textState = cell.textState
            // remembered dispose effect for this cell
            composer.startReplaceGroup(190279998)
            // Unlike the click handler, the effect object depends only on the cell instance, not
            // on idx.
            val effectChanged = composer.changedInstance(cell)
            var effect = composer.rememberedValue()
            if (effectChanged || effect == Composer.Empty) {
                effect = PutRowCellEffect(cell)
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceGroup()
            // Keyed on textState: when the cell's textState object changes or the item leaves
            // composition, the previous PutRowCellDisposable runs and calls onCellDisposed before
            // any new effect starts.
            DisposableEffect(textState, effect as (DisposableEffectScope) -> DisposableEffectResult, composer, 0)
            if (isTraceInProgress())
                traceEventEnd()
        }
    }
}
