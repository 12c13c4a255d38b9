/*
 * Composes LandscapeNavigationSideMenuColumn for the held view model inside a skippable group that
 * can be traced. LandscapeNavigationMenuDrawerModalContent remembers an instance under key
 * -927304690, the same key this class traces with.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class LandscapeNavigationMenuDrawerInner(
    private val viewModel: HomeViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -927304690,
                changed,
                -1,
                "com.zendebex.app.scenes.home.LandscapeNavigationMenuDrawer.<anonymous>.<anonymous>.<anonymous> (HomeView.kt:458)"
            )
        }
        LandscapeNavigationSideMenuColumn(viewModel, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
