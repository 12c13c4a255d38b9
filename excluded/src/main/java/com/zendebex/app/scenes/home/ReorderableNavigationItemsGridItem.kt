/*
 * Renders one cell of a reorderable lazy grid of home navigation items, given the cell's grid
 * scope and index plus the composer and a change mask. The item at that index is cast to
 * HomeNavigationItem. Items that are not configurable are emitted inside a full-width, top-aligned
 * column node holding ReorderableSingleItem. Configurable items go through ReorderableItem, keyed
 * by their title, with ReorderableNavigationItemContent as the remembered content. Every replace
 * group started here is ended on the same path, so both branches and the outer group must stay
 * balanced.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState

/**
 * Holds the list of items and the shared drag state. Each call casts an item to
 * HomeNavigationItem, so a list holding any other type throws ClassCastException.
 */
class ReorderableNavigationItemsGridItem<T>(
    private val items: List<T>,
    private val state: ReorderableLazyGridState
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller's mask carries no state yet for the scope, the composer is asked and 4
        // (changed) or 2 (unchanged) is recorded, so the skip check below works on settled bits.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Same step for the index, recording 32 if it changed or 16 if not.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 147 is 1 + 2 + 16 + 128 and 146 is 2 + 16 + 128, so skipping needs scope and index both
        // marked unchanged, bit 128 set, bit 1 clear, and a composer that allows skipping.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The start and end trace events are paired and run only while tracing is active.
            if (isTraceInProgress()) {
                traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
            }
            // An index past the end of the list throws IndexOutOfBoundsException before any group
            // is opened.
            val navigationItem = items[index] as HomeNavigationItem
            composer.startReplaceGroup(-1702769401)
            if (!navigationItem.isConfigurable()) {
                composer.startReplaceGroup(-1702749779)
                val modifier: Modifier = Modifier.fillMaxWidth()
                val measurePolicy: MeasurePolicy = columnMeasurePolicy(
                    Arrangement.Top, Alignment.Start, composer,
                    0
                )
                // The key hash, composition locals and materialized modifier are read before the
                // node starts, because they are written into the node once it exists.
                val compositeKeyHash: Int = composer.compoundKeyHash
                val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                val materializedModifier: Modifier = composer.materializeModifier(modifier)
                val uiNode = ComposeUiNode.Companion
                val constructor = uiNode.Constructor
                if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created on first composition; on recomposition the existing node
                // is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater: Composer = composer
                Updater<ComposeUiNode>(updater).set(measurePolicy, uiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(updater).set(localMap, uiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = uiNode.SetCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // value, so an unchanged hash costs no node update.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(updater).set(materializedModifier, uiNode.SetModifier)
                val columnScope: ColumnScope = ColumnScopeInstance
                ReorderableSingleItem(
                    navigationItem,
                    state, false, composer, (ReorderableLazyGridState.t shl 3) or 384
                )
                // Closes the node opened by startReusableNode; it must come before the inner group
                // ends.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1702527230)
                // The title is passed as the item key, and dirty and 14 forwards the scope's
                // change bits into the mask.
                ReorderableItem(
                    scope, state,
                    navigationItem.title, null, null,
                    rememberComposableLambda(842163135, true, ReorderableNavigationItemContent(navigationItem, state), composer, 54), composer,
                    (dirty and 14) or 196608 or (ReorderableLazyGridState.t shl 3), 12
                )
                composer.endReplaceGroup()
            }
            // Closes the outer group opened before the branch, on either path.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
