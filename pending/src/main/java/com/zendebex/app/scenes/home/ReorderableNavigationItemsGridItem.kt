package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.k_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.y_2
import androidx.compose.runtime.z3_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.f_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.node.g_2
import h0.c_2
import org.burnoutcrew.reorderable.ReorderableLazyGridState

/**
 * Grid item body: non-configurable entries render as fixed rows, configurable ones get a draggable
 * wrapper.
 */
class ReorderableNavigationItemsGridItem<T>(
    private val items: List<T>,
    private val state: ReorderableLazyGridState
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Low bits of changed say whether scope is known; when unknown, compare it and record
        // changed (4) or same (2).
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.W(scope)) 4 else 2)
        }
        // Same check for index in the next bit group: 32 if changed, 16 if same.
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        // When neither argument changed and the composer allows skipping, the whole body is
        // skipped.
        if ((dirty and 147) == 146 && composer.k()) {
            composer.N()
        } else {
            if (p_2.H()) {
                p_2.Q(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
            }
            // Throws if the list holds anything other than HomeNavigationItem.
            val navigationItem = items[index] as HomeNavigationItem
            composer.X(-1702769401)
            // Non-configurable items are not wrapped for dragging, so they stay where they are.
            if (!navigationItem.isConfigurable()) {
                composer.X(-1702749779)
                val modifier: Modifier = j1_2.h(Modifier.a_5, 0.0f, 1, null)
                val measurePolicy: f0_2 = m_2.a(
                    d_2.a.h(), Alignment.a.k(), composer,
                    0
                )
                val compositeKeyHash: Int = k_2.a(composer, 0)
                val localMap: y_2 = composer.s()
                val materializedModifier: Modifier = f_2.e(composer, modifier)
                val uiNode = g_2.w0
                val constructor = uiNode.a()
                // Node emission requires a compatible applier; otherwise this fails.
                if (composer.l() !is androidx.compose.runtime.f_2) {
                    k_2.c()
                }
                composer.I()
                // Inserting creates a new node; otherwise the existing one is reused.
                if (composer.h()) {
                    composer.M(constructor)
                } else {
                    composer.t()
                }
                val updater: Composer = z3_2.a(composer)
                z3_2.c(updater, measurePolicy, uiNode.e())
                z3_2.c(updater, localMap, uiNode.g())
                val setCompositeKeyHash = uiNode.b()
                // The key hash is written only on insert or when it differs from the stored one.
                if (updater.h() || updater.D() != compositeKeyHash) {
                    updater.u(compositeKeyHash)
                    updater.o(compositeKeyHash, setCompositeKeyHash)
                }
                z3_2.c(updater, materializedModifier, uiNode.f())
                val columnScope: o_2 = o_2.a
                ReorderableSingleItem(
                    navigationItem,
                    state, false, composer, (ReorderableLazyGridState.t shl 3) or 384
                )
                composer.w()
                composer.R()
            } else {
                composer.X(-1702527230)
                // Configurable items get the reorderable drag wrapper, keyed by the item's title.
                org.burnoutcrew.reorderable.d_2.a(
                    scope, state,
                    navigationItem.title, null, null,
                    c_2.e(842163135, true, ReorderableNavigationItemContent(navigationItem, state), composer, 54), composer,
                    (dirty and 14) or 196608 or (ReorderableLazyGridState.t shl 3), 12
                )
                composer.R()
            }
            // Closes the outer group opened before the branch, so every path leaves groups
            // balanced.
            composer.R()
            if (p_2.H()) {
                p_2.P()
            }
        }
    }
}
