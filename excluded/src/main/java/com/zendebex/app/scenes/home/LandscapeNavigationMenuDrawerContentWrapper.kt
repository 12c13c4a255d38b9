/*
 * Invokes a supplied composable lambda as the body of a skippable group that can be traced.
 * LandscapeNavigationMenuDrawerWrapper remembers an instance under the key 883743047, which is
 * also the trace key here.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class LandscapeNavigationMenuDrawerContentWrapper(
    private val content: Function2<Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                883743047,
                changed,
                -1,
                "com.zendebex.app.scenes.home.LandscapeNavigationMenuDrawer.<anonymous>.<anonymous>.<anonymous> (HomeView.kt:463)"
            )
        }
        // Passes 0 as the mask, so a callee that tests changed and 3 == 2 never takes its skip
        // path.
        content.invoke(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
