/*
 * Draws one navigation item in a box that knows its size. It passes the box's max width, and a
 * disabled flag for items that are not configurable, to HomeNavigationItemWithBox. The select
 * callback, a NavigationItemSelectAction, is kept in the composer's remembered slot and is rebuilt
 * only when item, viewModel or onItemSelected changes. When the flags show nothing changed and the
 * composer is skipping, the whole call is skipped.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class NavigationItemContent(
    private val item: HomeNavigationItem,
    private val isSelected: Boolean,
    private val viewModel: HomeViewModel,
    private val onItemSelected: () -> Unit,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int): Unit {
        var changed = changed

        // If the caller set neither bit of mask 6, the flag for boxScope is worked out here: 4
        // when the composer reports it changed, otherwise 2.
        if (((changed and 6) == 0)) {
            changed = changed or if (composer.changed(boxScope)) 4 else 2
        }

        // Skips only when the masked bits equal 18. For example, changed=18 (16 from the caller, 2
        // for an unchanged boxScope) skips while the composer is skipping, but changed=20
        // recomposes.
        if (((changed and 19) == 18) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(
                -19243137,
                changed,
                -1,
                "com.zendebex.app.scenes.home.NavigationItemsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeBottomBarConfigurationSheet.kt:153)",
            )
        }

        val maxWidth = boxScope.maxWidth

        val isNotConfigurable = item.isConfigurable().not()

        composer.startReplaceGroup(131585321)

        // Uses `or`, which does not short-circuit, so all three changed checks run on every pass.
        val rememberedOnItemSelected = composer.changed(item) or
            composer.changedInstance(viewModel) or
            composer.changed(onItemSelected)

        var localOnItemSelected = composer.rememberedValue()

        // On first composition the slot holds Composer.Empty, so the action is built even though
        // no input changed.
        if (rememberedOnItemSelected || localOnItemSelected == Composer.Empty) {
            val newIt = NavigationItemSelectAction(item, viewModel, onItemSelected)

            composer.updateRememberedValue(newIt)

            localOnItemSelected = newIt
        }

        // The slot in this group is only written above with a NavigationItemSelectAction, which is
        // a (HomeNavigationItem) -> Unit.
        @Suppress("UNCHECKED_CAST")
        val itemSelectAction = localOnItemSelected as (HomeNavigationItem) -> Unit

        composer.endReplaceGroup()

        // Passing changed = 0 gives the callee no change flags, so it checks its arguments itself.
        HomeNavigationItemWithBox(
            item = item,
            isSelected = isSelected,
            maxWidth = maxWidth,
            isDisabled = isNotConfigurable,
            itemSelectAction = itemSelectAction,
            composer = composer,
            changed = 0,
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
