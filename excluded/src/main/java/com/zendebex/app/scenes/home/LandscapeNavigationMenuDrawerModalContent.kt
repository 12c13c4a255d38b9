/*
 * Fills a column-scoped drawer slot with the side menu for a view model and forces left-to-right
 * layout on it. After the skip test and an optional trace start, it remembers a composable lambda
 * that wraps LandscapeNavigationMenuDrawerInner. It hands that lambda to CompositionLocalProvider,
 * so the menu column and everything under it read LayoutDirection.Ltr whatever the surrounding
 * direction.
 */
package com.zendebex.app.scenes.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

internal class LandscapeNavigationMenuDrawerModalContent(
    private val viewModel: HomeViewModel,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip this group.
        if (changed and 17 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1678459058,
                changed,
                -1,
                "com.zendebex.app.scenes.home.LandscapeNavigationMenuDrawer.<anonymous>.<anonymous> (HomeView.kt:457)"
            )
        }
        // Provide a left-to-right layout direction for the side menu.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            rememberComposableLambda(
                -927304690,
                true,
                LandscapeNavigationMenuDrawerInner(viewModel),
                composer,
                54
            ),
            composer,
            ProvidedValue.`$stable` or 48
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
