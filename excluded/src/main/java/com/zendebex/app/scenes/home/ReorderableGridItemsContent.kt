/*
 * Builds the grid cell for items[index] in a reorderable lazy grid. An item that is not
 * configurable becomes a full-width column layout node holding a ReorderableSingleItem that is
 * never selected, and it gets no ReorderableItem wrapper. A configurable item goes through
 * ReorderableItem with its title as key and a remembered ReorderableSingleItemContentAlt as
 * content. Each branch sits in its own replace group inside an outer one, so switching branches
 * replaces that subtree.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.Arrangement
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

class ReorderableGridItemsContent(
    private val items: List<Any>,
    private val state: ReorderableLazyGridState,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ): Unit {
        var changed = changed

        // Flag for itemScope: 4 when the composer reports it changed, 2 otherwise, computed only
        // if the caller left mask 6 empty.
        if (((changed and 6) == 0)) {
            changed = changed or if (composer.changed(itemScope)) {
                4
            } else {
                2
            }
        }

        // Flag for index: 0x20 when it changed, 0x10 when not, computed only if the caller left
        // mask 0x30 empty.
        if (((changed and 0x30) == 0)) {
            changed = changed or if (composer.changed(index)) {
                0x20
            } else {
                0x10
            }
        }

        // Example: caller bit 0x80, unchanged itemScope (2) and unchanged index (0x10) give 0x92,
        // which skips. If index changed, 0xA2 and 0x93 is 0x82, so the cell recomposes.
        if (((changed and 0x93) == 0x92) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                699646206,
                changed,
                -1,
                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)",
            )
        }

        // index must be within items, and the element must be a HomeNavigationItem, otherwise the
        // cast throws.
        val item = items[index] as HomeNavigationItem
        composer.startReplaceGroup(-1702020441)

        if (item.isConfigurable().not()) {
            // Non-configurable items are shown in a plain column and cannot be dragged
            composer.startReplaceGroup(-1702000819)

            val columnModifier = Modifier.fillMaxWidth()

            val alignment = Arrangement.Top
            val alignmentVertical = Alignment.Start

            val columnMeasurePolicy: MeasurePolicy = columnMeasurePolicy(
                alignment,
                alignmentVertical,
                composer,
                0,
            )

            val compositeKeyHash = composer.compoundKeyHash
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(columnModifier)
            val layoutNodeFactory = ComposeUiNode.Companion
            val factory = layoutNodeFactory.Constructor

            if (composer.applier !is androidx.compose.runtime.Applier<*>) {
                invalidApplier()
            }

            // A reusable node must be closed by the endNode call below; the calls in between fill
            // in the node.
            composer.startReusableNode()

            // A new node is created only while inserting; otherwise the node already at this
            // position is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }

            // The measure policy and composition locals are written to the node through the
            // Updater.
            val composer2 = Updater<ComposeUiNode>(composer)
            composer2.set(columnMeasurePolicy, layoutNodeFactory.SetMeasurePolicy)
            composer2.set(localMap, layoutNodeFactory.SetResolvedCompositionLocals)

            val materializedFactory = layoutNodeFactory.SetCompositeKeyHash

            // The key hash is written to the node on insert, or when it differs from the hash
            // remembered last time.
            if (composer.inserting || (composer.rememberedValue() != Integer.valueOf(compositeKeyHash))) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, materializedFactory)
            }

            composer2.set(modifier, layoutNodeFactory.SetModifier)

            val columnScope = ColumnScopeInstance

            // isSelected is fixed to false, so a non-configurable item never shows as selected.
            ReorderableSingleItem(
                item,
                state,
                false,
                composer,
                ((ReorderableLazyGridState.t shl 3) or 0x180),
            )

            composer.endNode()

            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1701778270)

            // Only the itemScope flags (changed and 0xe) are passed on from this call's own flags.
            ReorderableItem(
                itemScope,
                state,
                item.title,
                null,
                null,
                rememberComposableLambda(
                    1745598632,
                    true,
                    ReorderableSingleItemContentAlt(item, state),
                    composer,
                    54,
                ),
                composer,
                (changed and 0xe) or 0x30000 or (ReorderableLazyGridState.t shl 3),
                12,
            )
            composer.endReplaceGroup()
        }

        // Closes the outer group opened before the branch, so both paths end the same number of
        // groups.
        composer.endReplaceGroup()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
