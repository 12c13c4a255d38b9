/*
 * Wraps any composable content so that it lays out left to right. When the group is not skipped,
 * it remembers a LandscapeNavigationMenuDrawerContentWrapper around the content. It then runs that
 * wrapper through CompositionLocalProvider with LocalLayoutDirection set to Ltr. Trace start and
 * end are both guarded by isTraceInProgress, and a skipped run returns before either one.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

internal class LandscapeNavigationMenuDrawerWrapper(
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
                781059207,
                changed,
                -1,
                "com.zendebex.app.scenes.home.LandscapeNavigationMenuDrawer.<anonymous>.<anonymous> (HomeView.kt:462)"
            )
        }
        // Provide a left-to-right layout direction for the content.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            rememberComposableLambda(
                883743047,
                true,
                LandscapeNavigationMenuDrawerContentWrapper(content),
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
