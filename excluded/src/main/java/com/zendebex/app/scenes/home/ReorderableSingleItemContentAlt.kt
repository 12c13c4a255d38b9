/*
 * Content given to ReorderableItem for configurable cells in ReorderableGridItemsContent. It draws
 * ReorderableSingleItem with the captured item and state and the isSelected value it receives.
 * Change tracking covers isSelected alone, so an unchanged value while the composer skips returns
 * at once.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import org.burnoutcrew.reorderable.ReorderableLazyGridState

internal class ReorderableSingleItemContentAlt(
    private val item: HomeNavigationItem,
    private val state: ReorderableLazyGridState,
) : Function4<BoxScope, Boolean, Composer, Int, Unit> {
    override fun invoke(
        layoutModifier: BoxScope,
        isSelected: Boolean,
        composer: Composer,
        changed: Int,
    ): Unit {
        var changed = changed

        // When the caller left mask 0x30 empty, the composer decides: 0x20 if isSelected changed,
        // else 0x10.
        if (((changed and 0x30) == 0)) {
            changed = changed or if (composer.changed(isSelected)) 0x20 else 0x10
        }

        // Skipping needs exactly 0x90 under mask 0x91, e.g. 0x80 from the caller with 0x10; 0xA0
        // would recompose.
        if (((changed and 0x91) == 0x90) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                1745598632,
                changed,
                -1,
                "com.zendebex.app.scenes.home.ReorderableNavigationItemsGrid.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeBottomBarConfigurationSheet.kt:418)",
            )
        }

        // Shifting 0x20 (changed) left three gives 0x100, which survives the 0x380 mask and is
        // forwarded with the callee's flags.
        ReorderableSingleItem(
            item,
            state,
            isSelected,
            composer,
            ((changed shl 3) and 0x380) or (ReorderableLazyGridState.t shl 3),
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
